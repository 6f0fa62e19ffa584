// Stand-in for ExoPlayer 2 (not served here): 360-degree video is not supported; only the fields the code reads exist (g texture, h surface, i the player using it).
package com.google.android.exoplayer2.ui.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    public SurfaceTexture g;
    public Surface h;
    public Object i;

    public SphericalGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
