package unnamed;

import android.net.Uri;

/**
 * One audio file of the device: its path (and content URI from Android 10 on), title and length.
 */
public class AudioItem {
    public String path;
    public Uri contentUri;
    public String title;
    /** Length in ms. */
    public long duration;
    public String durationText;
}
