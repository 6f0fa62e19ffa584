// Stand-in for ExoPlayer 2 (not served here): CompositeMediaSource (obfuscated name): a source made of child sources.
package com.google.android.exoplayer2.source;

public abstract class c extends i {
    public c() {
        super(null, null);
    }

    /** Called when the child source of the given id has a new timeline. */
    public abstract void y(Object id, i mediaSource, unnamed.MediaTimeline timeline);
}
