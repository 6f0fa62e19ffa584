// Stand-in for ExoPlayer 2 (not served here): MediaSource: here a media item's URI and the data source factory that reads it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class MediaSource {
    public final Uri uri;
    public final Object dataSourceFactory;

    public MediaSource(Uri uri, Object dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Told when a source's timeline is refreshed. */
    public interface MediaSourceCaller {
        void onSourceInfoRefreshed(MediaSource mediaSource, unnamed.MediaTimeline timeline);
    }
}
