// Stand-in for ExoPlayer 2 (not served here): DefaultMediaSourceFactory (obfuscated name): makes a media source for a media item.
package com.google.android.exoplayer2.source;

import unnamed.DataSourceFactory;
import unnamed.MediaClip;
import unnamed.MediaDataSourceFactory;
import unnamed.MediaEntry;

public final class d {
    public final Object dataSourceFactory;

    public d(MediaDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public d(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /** createMediaSource */
    public i a(MediaEntry mediaItem) {
        return new i(mediaItem.uri, dataSourceFactory);
    }

    /** createMediaSource */
    public i a(MediaClip mediaItem) {
        return new i(mediaItem.uri, dataSourceFactory);
    }
}
