package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A six-petal flower opens from the centre and turns as it grows.
 */
public final class FloweringTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // The heart circle alone reaches the corners at the end (0.6 of the diagonal), the petals
        // give the outline its flower shape on the way.
        float size = progress * (float) Math.hypot(width, height);
        float cx = width / 2f;
        float cy = height / 2f;
        Path clip = new Path();
        clip.addCircle(cx, cy, size * 0.6f, Path.Direction.CW);
        for (int i = 0; i < 6; i++) {
            double angle = Math.toRadians(i * 60f + progress * 90f);
            clip.addCircle(cx + (float) Math.cos(angle) * size * 0.6f, cy + (float) Math.sin(angle) * size * 0.6f, size * 0.35f, Path.Direction.CW);
        }
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
