package unnamed;

/**
 * One photo, video or audio row of the picker: MediaStore id, path, duration (ms, 0 when unknown)
 * and size in bytes.
 */
public class MediaItem extends MediaFile {
    public final long duration;
    public final long size;

    public MediaItem(long id, String path) {
        this(id, path, 0L, 0L);
    }

    public MediaItem(long id, String path, long duration, long size) {
        super(id, path);
        this.duration = duration;
        this.size = size;
    }
}
