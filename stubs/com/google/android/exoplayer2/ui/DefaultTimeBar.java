// Stand-in for ExoPlayer 2 (not served here): the time bar of the playback controls is not provided; only the members the code names exist.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops scrubbing; not available here. */
    public void e(boolean canceled) {
        throw new UnsupportedOperationException("time bar is not available");
    }
}
