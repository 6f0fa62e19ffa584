// Stand-in for ExoPlayer 2 (not served here): MappingTrackSelector (obfuscated name); only its mapped-track info is named by the code.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class c {
    /** MappedTrackInfo: c holds the track groups of each renderer. */
    public static final class a {
        public final TrackGroupArray[] c;

        public a(TrackGroupArray[] rendererTrackGroups) {
            this.c = rendererTrackGroups;
        }
    }
}
