// Stand-in for the AVLoadingIndicatorView library's R class (not served here): a library R carries the app's resource ids, so the one name the code reads points at the app's string.
package com.wang.avi;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.video.editor.photoslideshow.music.videoshow.R.string.app_name;

        private string() {
        }
    }
}
