package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Four spokes sweep round the centre, each uncovering a quarter of the incoming slide.
 */
public final class WheelTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, wedges(4, progress, width, height));
    }
}
