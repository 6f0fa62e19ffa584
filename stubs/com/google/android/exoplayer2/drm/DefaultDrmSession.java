// Stand-in for ExoPlayer 2 (not served here): DRM is not supported by this stand-in; its members only exist so the code that names them compiles.
package com.google.android.exoplayer2.drm;

public final class DefaultDrmSession {
    private DefaultDrmSession() {
    }

    public void b(Exception error) {
        throw new UnsupportedOperationException("DRM is not supported");
    }
}
