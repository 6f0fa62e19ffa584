// Stand-in for ExoPlayer 2's DataSpec (not served here): MediaChunkBase only passes it on.
package com.google.android.exoplayer2.upstream;

public class DataSpec {
}
