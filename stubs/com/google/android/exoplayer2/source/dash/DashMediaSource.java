// Stand-in for ExoPlayer 2 (not served here): DASH streaming is not supported by this stand-in; its members only exist so the code that names them compiles.
package com.google.android.exoplayer2.source.dash;

public final class DashMediaSource {
    private DashMediaSource() {
    }

    public void A() {
        throw new UnsupportedOperationException("DASH is not supported");
    }

    public void z(boolean flag) {
        throw new UnsupportedOperationException("DASH is not supported");
    }
}
