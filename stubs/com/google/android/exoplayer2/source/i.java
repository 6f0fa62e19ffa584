// Stand-in for ExoPlayer 2 (not served here): MediaSource (obfuscated name): here a media item's URI and the data source factory that reads it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class i {
    public final Uri uri;
    public final Object dataSourceFactory;

    public i(Uri uri, Object dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** MediaSourceCaller: told when a source's timeline is refreshed. */
    public interface b {
        void a(i mediaSource, unnamed.MediaTimeline timeline);
    }
}
