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
    public DefaultTrackSelector trackSelector;
    public PopupWindow settingsWindow;

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refreshes the controls; not available here. */
    public void o() {
        throw new UnsupportedOperationException("styled player controls are not available");
    }

    /** Track selection adapter of the owning controlView. */
    public static class TrackSelectionAdapter {
        public StyledPlayerControlView controlView;
        public final List<Integer> rendererIndices = new ArrayList<>();
        public com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo;

        /** Called with the name of the chosen track. */
        public void onTrackSelection(String trackName) {
            throw new UnsupportedOperationException("styled player controls are not available");
        }
    }

    public static final class TrackInfo {
        public int rendererIndex;
        public int groupIndex;
        public int trackIndex;
        public String trackName;
    }
}
