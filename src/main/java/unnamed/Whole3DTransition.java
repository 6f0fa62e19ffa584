package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The two slides are faces of a cube that turns left about the vertical axis.
 */
public final class Whole3DTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        // The shared edge moves from the right side to the left; each face turns about it.
        float edge = (1f - progress) * width;
        drawTransformed(canvas, from, matrixFrom, rotation3d(0f, -progress * 90f, width, height / 2f, edge - width, 0f, width, height), paint);
        drawTransformed(canvas, to, matrixTo, rotation3d(0f, (1f - progress) * 90f, 0f, height / 2f, edge, 0f, width, height), paint);
    }
}
