package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A triangle of the incoming slide grows from the centre, point up.
 */
public final class TriangleTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // The triangle's inscribed circle has radius r, which reaches the corners at the end.
        float r = progress * (float) Math.hypot(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        float side = r * (float) Math.sqrt(3);
        Path clip = new Path();
        clip.moveTo(cx, cy - 2f * r);
        clip.lineTo(cx + side, cy + r);
        clip.lineTo(cx - side, cy + r);
        clip.close();
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
