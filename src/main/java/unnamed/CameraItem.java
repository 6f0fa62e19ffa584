package unnamed;

/**
 * The camera tile of the picker grid (id -2, as -1 is RecyclerView.NO_ID). It has no file, so
 * its path is null and it is never returned as a pick.
 */
public final class CameraItem extends MediaItem {
    public CameraItem() {
        super(-2L, null);
    }
}
