// Stand-in for ExoPlayer 2 (not served here): timed metadata of a track.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
