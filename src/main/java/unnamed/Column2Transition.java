package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Columns of the incoming slide grow together, even ones from the top and odd ones from the
 * bottom.
 */
public final class Column2Transition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        int count = 8;
        float column = width / (float) count;
        Path clip = new Path();
        for (int i = 0; i < count; i++) {
            float top = i % 2 == 0 ? 0f : height * (1f - progress);
            clip.addRect(column * i, top, column * (i + 1) + 1f, top + height * progress, Path.Direction.CW);
        }
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
