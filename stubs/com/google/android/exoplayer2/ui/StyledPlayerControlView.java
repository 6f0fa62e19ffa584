// Stand-in for ExoPlayer 2 (not served here): the styled playback controls are not provided; only the members the code names exist.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public class StyledPlayerControlView extends FrameLayout {
    public static int D0;
    public DefaultTrackSelector t0;
    public PopupWindow q0;

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refreshes the controls; not available here. */
    public void o() {
        throw new UnsupportedOperationException("styled player controls are not available");
    }

    /** Track selection adapter: d renderer indices, f mapped track info, this$0 the owning view. */
    public static class k {
        public StyledPlayerControlView this$0;
        public final List<Integer> d = new ArrayList<>();
        public com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo f;

        /** Called with the name of the chosen track. */
        public void n(String trackName) {
            throw new UnsupportedOperationException("styled player controls are not available");
        }
    }

    /** Track info: a renderer index, b group index, c track index, d track name. */
    public static final class j {
        public int a;
        public int b;
        public int c;
        public String d;
    }
}
