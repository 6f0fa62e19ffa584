package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide opens like a pair of doors, and the incoming slide comes forward behind them.
 */
public final class SeparateCombineTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        Matrix grow = new Matrix();
        float scale = 0.8f + 0.2f * progress;
        grow.setScale(scale, scale, width / 2f, height / 2f);
        drawTransformed(canvas, to, matrixTo, grow, paint);
        float half = width / 2f;
        for (int side = 0; side < 2; side++) {
            // Each door turns about its outer edge; the clip follows the turn.
            canvas.save();
            canvas.concat(rotation3d(0f, side == 0 ? progress * 90f : -progress * 90f, side * width, height / 2f, 0f, 0f, width, height));
            canvas.clipRect(side * half, 0f, side * half + half, height);
            canvas.drawBitmap(from, matrixFrom, paint);
            canvas.restore();
        }
    }
}
