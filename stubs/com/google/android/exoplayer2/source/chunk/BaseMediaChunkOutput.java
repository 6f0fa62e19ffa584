// Stand-in for ExoPlayer 2's BaseMediaChunkOutput (not served here): MediaChunkBase only holds it.
package com.google.android.exoplayer2.source.chunk;

public class BaseMediaChunkOutput {
}
