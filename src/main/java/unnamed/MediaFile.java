package unnamed;

/**
 * A media file as the picker's Glide cover loader sees it: its MediaStore id and its path.
 */
public class MediaFile {
    public final long id;
    public final String path;

    public MediaFile(long id, String path) {
        this.id = id;
        this.path = path;
    }
}
