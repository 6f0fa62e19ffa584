package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One clock hand sweeps a full turn from 12 o'clock, uncovering the incoming slide behind it.
 */
public final class ClockTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, wedges(1, progress, width, height));
    }
}
