/*
 * Draws one frame: the outgoing slide stays fixed while the incoming slide is scaled and rotated
 * about the screen centre over it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The incoming slide spins in from the centre, growing from nothing over one turn.
 */
public final class RotateTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(from, matrixFrom, paint);
        Matrix spin = new Matrix();
        // Both transforms reach identity at progress 1; at 0.5 the slide is half size and turned
        // -180 degrees, at 0 it has no size and a -360 turn.
        spin.setScale(progress, progress, width / 2f, height / 2f);
        spin.postRotate((progress - 1f) * 360f, width / 2f, height / 2f);
        drawTransformed(canvas, to, matrixTo, spin, paint);
    }
}
