// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: MediaItem, a media URI to play.
package unnamed;

import android.net.Uri;

public final class MediaEntry {
    public final Uri uri;

    MediaEntry(Uri uri) {
        this.uri = uri;
    }

    public static final class Builder {
        public Uri uri;

        public MediaEntry build() {
            return new MediaEntry(uri);
        }
    }
}
