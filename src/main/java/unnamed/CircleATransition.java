package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A circle of the incoming slide grows from the centre until it covers the corners.
 */
public final class CircleATransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        Path clip = new Path();
        clip.addCircle(width / 2f, height / 2f, progress * (float) Math.hypot(width, height) / 2f, Path.Direction.CW);
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
