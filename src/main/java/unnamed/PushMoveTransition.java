/*
 * Draws a sideways push: both slides shift by a horizontal offset that grows with progress, the
 * incoming one always one width behind the outgoing one, and both get the same tilt through
 * rotation3d. mode picks the direction and is drawn at random when the transition is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The incoming slide pushes the outgoing one sideways, both tilted like cards on a carousel.
 */
public final class PushMoveTransition extends TransitionEffect {
    public int mode;

    public PushMoveTransition() {
        randomizeMode();
    }

    @Override
    public final void setMode(int newMode) {
        // Only 0 and 1 are accepted; any other value leaves mode unchanged.
        if (newMode > -1 && newMode < 2) {
            mode = newMode;
        }
    }

    @Override
    public final int randomizeMode() {
        setMode(random.nextInt(2));
        return mode;
    }

    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        // Mode 0 pushes to the left, mode 1 to the right.
        float sign = mode == 0 ? -1f : 1f;
        // The tilt is 0 at the start and end and peaks at 30 when progress is 0.5.
        float tilt = 30f * (float) Math.sin(Math.PI * progress);
        drawTransformed(canvas, from, matrixFrom, rotation3d(0f, sign * tilt, width / 2f, height / 2f, sign * progress * width, 0f, width, height), paint);
        // Mode 0 at progress 0.25: the outgoing slide sits at -0.25 × width and the incoming slide
        // at +0.75 × width.
        drawTransformed(canvas, to, matrixTo, rotation3d(0f, sign * tilt, width / 2f, height / 2f, sign * (progress - 1f) * width, 0f, width, height), paint);
    }
}
