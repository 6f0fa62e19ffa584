// Stand-in for ExoPlayer 2 (not served here): SmoothStreaming is not supported by this stand-in; its members only exist so the code that names them compiles.
package com.google.android.exoplayer2.source.smoothstreaming;

public final class SsMediaSource {
    private SsMediaSource() {
    }

    public void x() {
        throw new UnsupportedOperationException("SmoothStreaming is not supported");
    }
}
