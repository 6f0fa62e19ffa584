/*
 * Draws one frame of a directional slide-out, the same offset logic as SlideATransition with the
 * two slides' layers swapped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide slides away and uncovers the incoming one lying under it.
 */
public final class SlideBTransition extends DirectionalTransition {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        // progress is passed unshifted, 0 to 1, so the outgoing slide starts at slideOffset's
        // value for 0 and ends at its value for 1 in the direction mode picks.
        float[] out = slideOffset(mode, progress, width, height);
        Matrix move = new Matrix();
        move.setTranslate(out[0], out[1]);
        drawTransformed(canvas, from, matrixFrom, move, paint);
    }
}
