/*
 * Reveals the incoming slide through a centred rectangle, growing with progress, that drawRevealed
 * clips to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A rectangle of the incoming slide opens from the centre to the edges.
 */
public final class ExpandTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // At progress 0.5 on 200 x 100 the rectangle spans 50..150 by 25..75; at 1 it covers the
        // canvas.
        float dx = progress * width / 2f;
        float dy = progress * height / 2f;
        Path clip = new Path();
        clip.addRect(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy, Path.Direction.CW);
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
