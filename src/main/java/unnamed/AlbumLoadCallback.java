package unnamed;

import java.util.ArrayList;

/**
 * The picker's form of the loader callback: the albums found, the first being all media.
 */
public abstract class AlbumLoadCallback implements ResultCallback {
    public abstract void onAlbumsLoaded(ArrayList<ImageBucket> albums);

    @Override
    public final void onResults(ArrayList<ImageBucket> results) {
        onAlbumsLoaded(results);
    }
}
