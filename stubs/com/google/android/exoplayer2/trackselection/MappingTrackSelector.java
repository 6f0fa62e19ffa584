// Stand-in for ExoPlayer 2 (not served here): MappingTrackSelector; only its mapped-track info is named by the code.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    /** Holds the track groups of each renderer. */
    public static final class MappedTrackInfo {
        public final TrackGroupArray[] rendererTrackGroups;

        public MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackGroups = rendererTrackGroups;
        }
    }
}
