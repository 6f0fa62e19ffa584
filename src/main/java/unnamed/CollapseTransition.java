/*
 * Draws the incoming slide over the full frame, then draws the outgoing slide on top of it, scaled
 * about the centre by 1 - progress.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide shrinks into the centre, leaving the incoming one behind it.
 */
public final class CollapseTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        Matrix shrink = new Matrix();
        // At progress 0.25 the outgoing slide is drawn at 0.75 scale around (width / 2, height /
        // 2). At progress 1 its scale is 0, so only the incoming slide shows.
        shrink.setScale(1f - progress, 1f - progress, width / 2f, height / 2f);
        drawTransformed(canvas, from, matrixFrom, shrink, paint);
    }
}
