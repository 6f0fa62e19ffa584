// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: MediaItem (second renamed form), a media URI to play.
package unnamed;

import android.net.Uri;

public final class MediaClip {
    public final Uri uri;

    MediaClip(Uri uri) {
        this.uri = uri;
    }

    public static final class Builder {
        public Uri uri;

        public MediaClip build() {
            return new MediaClip(uri);
        }
    }
}
