/*
 * Draws a flip like Flip3D2Transition, but the angle goes through the second angle argument of
 * rotation3d. The outgoing bitmap turns 0 to 90 degrees over the first half of progress, the
 * incoming bitmap turns -90 to 0 over the second, and black shows around the turned card.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A card flip about the vertical centre line: outgoing on the front, incoming on the back.
 */
public final class Flip3DTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        float angle = progress * 180f;
        if (angle < 90f) {
            // At progress 0.25 the angle is 45; the switch to the incoming bitmap happens exactly
            // at progress 0.5, when the angle reaches 90.
            drawTransformed(canvas, from, matrixFrom, rotation3d(0f, angle, width / 2f, height / 2f, 0f, 0f, width, height), paint);
        } else {
            drawTransformed(canvas, to, matrixTo, rotation3d(0f, angle - 180f, width / 2f, height / 2f, 0f, 0f, width, height), paint);
        }
    }
}
