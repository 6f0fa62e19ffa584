/*
 * Draws a push transition: both slides are shifted by slideOffset along the mode's direction, the
 * outgoing slide first and the incoming one over it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The incoming slide pushes the outgoing one off in the mode's direction.
 */
public final class TranslateTransition extends DirectionalTransition {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        float[] out = slideOffset(mode, progress, width, height);
        // The incoming offset is taken one progress unit behind the outgoing one, e.g. progress
        // 0.25 asks for offset at -0.75.
        float[] in = slideOffset(mode, progress - 1f, width, height);
        // One Matrix serves both draws, which is safe because setTranslate replaces its whole
        // content.
        Matrix move = new Matrix();
        move.setTranslate(out[0], out[1]);
        drawTransformed(canvas, from, matrixFrom, move, paint);
        move.setTranslate(in[0], in[1]);
        drawTransformed(canvas, to, matrixTo, move, paint);
    }
}
