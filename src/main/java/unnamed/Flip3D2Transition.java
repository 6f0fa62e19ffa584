/*
 * Draws a flip on a black background. During the first half of progress the outgoing bitmap turns
 * from 0 to 90 degrees through the first angle argument of rotation3d. During the second half the
 * incoming bitmap turns from -90 back to 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A card flip about the horizontal centre line.
 */
public final class Flip3D2Transition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        float angle = progress * 180f;
        if (angle < 90f) {
            drawTransformed(canvas, from, matrixFrom, rotation3d(angle, 0f, width / 2f, height / 2f, 0f, 0f, width, height), paint);
        } else {
            // Subtracting 180 makes the incoming side arrive flat at the end; at progress 0.75 the
            // angle is 135, so the incoming bitmap is drawn at -45.
            drawTransformed(canvas, to, matrixTo, rotation3d(angle - 180f, 0f, width / 2f, height / 2f, 0f, 0f, width, height), paint);
        }
    }
}
