package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Columns of the incoming slide run down from the top one after another, left to right.
 */
public final class Column1Transition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        int count = 8;
        float column = width / (float) count;
        Path clip = new Path();
        for (int i = 0; i < count; i++) {
            // Column i starts i / count of the way into the first half and takes half the time.
            float t = Math.max(0f, Math.min(1f, (progress - 0.5f * i / count) * 2f));
            clip.addRect(column * i, 0f, column * (i + 1) + 1f, t * height, Path.Direction.CW);
        }
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
