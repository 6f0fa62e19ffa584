package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One album of the picker: a MediaStore bucket (folder) with its media, newest first. Two
 * buckets are equal when their ids are, so list lookups find a bucket by id.
 */
public final class ImageBucket {
    public final String id;
    public final String name;
    public String coverPath;
    public final ArrayList<MediaItem> items = new ArrayList<>();

    public ImageBucket(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final void addMedia(long id, String path, long duration, long size) {
        items.add(new MediaItem(id, path, duration, size));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ImageBucket && TextUtils.equals(id, ((ImageBucket) other).id);
    }

    @Override
    public final int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
