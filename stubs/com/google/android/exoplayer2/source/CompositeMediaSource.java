// Stand-in for ExoPlayer 2 (not served here): CompositeMediaSource: a source made of child sources.
package com.google.android.exoplayer2.source;

public abstract class CompositeMediaSource extends MediaSource {
    public CompositeMediaSource() {
        super(null, null);
    }

    /** Called when the child source of the given id has a new timeline. */
    public abstract void onChildSourceInfoRefreshed(Object id, MediaSource mediaSource, unnamed.MediaTimeline timeline);
}
