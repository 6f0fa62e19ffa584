package unnamed;

import java.io.File;

/**
 * One saved video of the My Video list.
 */
public final class VideoItem {
    public final File file;

    public VideoItem(File file) {
        this.file = file;
    }
}
