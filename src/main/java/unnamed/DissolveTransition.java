package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The incoming slide shows through small square cells that open in a random order.
 */
public final class DissolveTransition extends TransitionEffect {
    public final int seed = random.nextInt();

    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        float cell = Math.max(width, height) / 32f;
        Path clip = new Path();
        for (int y = 0; y * cell < height; y++) {
            for (int x = 0; x * cell < width; x++) {
                // A cheap integer hash gives each cell a fixed opening time in 0..1 for this instance.
                int hash = (x * 73856093) ^ (y * 19349663) ^ seed;
                hash ^= hash >>> 13;
                hash *= 0x5bd1e995;
                hash ^= hash >>> 15;
                if ((hash & 0xffff) / 65536f < progress) {
                    clip.addRect(x * cell, y * cell, (x + 1) * cell + 1f, (y + 1) * cell + 1f, Path.Direction.CW);
                }
            }
        }
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
