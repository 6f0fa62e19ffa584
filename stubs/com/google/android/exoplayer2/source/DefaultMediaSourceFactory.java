// Stand-in for ExoPlayer 2 (not served here): DefaultMediaSourceFactory: makes a media source for a media item.
package com.google.android.exoplayer2.source;

import unnamed.DataSourceFactory;
import unnamed.MediaClip;
import unnamed.MediaDataSourceFactory;
import unnamed.MediaEntry;

public final class DefaultMediaSourceFactory {
    public final Object dataSourceFactory;

    public DefaultMediaSourceFactory(MediaDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DefaultMediaSourceFactory(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * This uses the item's uri directly and never picks a DASH, HLS or SmoothStreaming source by
     * content type, as ExoPlayer's factory does.
     */
    public MediaSource createMediaSource(MediaEntry mediaItem) {
        return new MediaSource(mediaItem.uri, dataSourceFactory);
    }

    public MediaSource createMediaSource(MediaClip mediaItem) {
        return new MediaSource(mediaItem.uri, dataSourceFactory);
    }
}
