/*
 * Builds one clip path made of a grid of squares and lets drawRevealed show the incoming slide
 * through it over the outgoing one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A grid of squares of the incoming slide grows, each from its own centre.
 */
public final class SquareTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // Six cells fit the shorter side: on a 1080 by 1920 frame a cell is 180 pixels, giving 6
        // columns and 11 rows, the last row partly off screen.
        float cell = Math.min(width, height) / 6f;
        // The extra half pixel makes each square 1 pixel wide at progress 0; at progress 1
        // neighbours overlap by a pixel, so no seams remain.
        float half = progress * cell / 2f + 0.5f;
        Path clip = new Path();
        for (float y = cell / 2f; y - cell / 2f < height; y += cell) {
            for (float x = cell / 2f; x - cell / 2f < width; x += cell) {
                clip.addRect(x - half, y - half, x + half, y + half, Path.Direction.CW);
            }
        }
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
