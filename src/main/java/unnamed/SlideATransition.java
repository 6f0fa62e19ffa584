/*
 * Draws one frame of a directional slide-in, using the mode inherited from DirectionalTransition.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The incoming slide slides in over the outgoing one, which stays in place.
 */
public final class SlideATransition extends DirectionalTransition {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(from, matrixFrom, paint);
        // progress - 1 feeds slideOffset the range -1 to 0, so the incoming slide ends at the
        // offset for 0; SlideBTransition feeds 0 to 1 to move the outgoing slide away instead.
        float[] in = slideOffset(mode, progress - 1f, width, height);
        Matrix move = new Matrix();
        move.setTranslate(in[0], in[1]);
        drawTransformed(canvas, to, matrixTo, move, paint);
    }
}
