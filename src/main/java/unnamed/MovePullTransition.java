/*
 * Draws one frame of the pull. The outgoing slide shrinks from full size to 70% about the centre
 * while its alpha falls from 255 to 0. The incoming slide is moved in by slideOffset over it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide sinks back and fades while the incoming slide slides in over it.
 */
public final class MovePullTransition extends DirectionalTransition {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        Matrix sink = new Matrix();
        // At progress 0.5 the scale is 0.85 and the alpha is (int) 127.5 = 127.
        float scale = 1f - 0.3f * progress;
        sink.setScale(scale, scale, width / 2f, height / 2f);
        fadePaint.setAlpha((int) ((1f - progress) * 255f));
        drawTransformed(canvas, from, matrixFrom, sink, fadePaint);
        // The fraction runs from -1 at the start to 0 at the end, so the offset comes from the
        // direction in mode.
        float[] in = slideOffset(mode, progress - 1f, width, height);
        Matrix move = new Matrix();
        move.setTranslate(in[0], in[1]);
        drawTransformed(canvas, to, matrixTo, move, paint);
    }
}
