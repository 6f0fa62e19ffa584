/*
 * Draws a zoom transition: the outgoing slide in full, then the incoming slide over it, scaled
 * about the canvas centre.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The incoming slide grows from the centre over the outgoing one.
 */
public final class ZoomTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(from, matrixFrom, paint);
        Matrix zoom = new Matrix();
        // The scale factor equals progress, e.g. 0.5 halves width and height about the centre
        // point.
        zoom.setScale(progress, progress, width / 2f, height / 2f);
        drawTransformed(canvas, to, matrixTo, zoom, paint);
    }
}
