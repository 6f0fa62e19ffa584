/*
 * Draws one cross-fade frame: the outgoing bitmap at full strength, then the incoming bitmap over
 * it, more opaque as progress grows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Cross-fade: the incoming slide fades in over the outgoing one.
 */
public final class FadeTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(from, matrixFrom, paint);
        // Maps progress 0..1 onto alpha 0..255; at progress 0.5 the alpha is 127, because the cast
        // truncates 127.5.
        fadePaint.setAlpha((int) (progress * 255f));
        canvas.drawBitmap(to, matrixTo, fadePaint);
    }
}
