package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide splits down the middle and its halves slide out to the left and right.
 */
public final class CenterSeamTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        float half = width / 2f;
        for (int side = 0; side < 2; side++) {
            canvas.save();
            canvas.translate(side == 0 ? -progress * half : progress * half, 0f);
            canvas.clipRect(side * half, 0f, side * half + half, height);
            canvas.drawBitmap(from, matrixFrom, paint);
            canvas.restore();
        }
    }
}
