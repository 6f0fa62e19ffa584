package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide rolls away about its bottom left corner, uncovering the incoming slide.
 */
public final class Roll2DTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        Matrix roll = new Matrix();
        roll.setRotate(-progress * 90f, 0f, height);
        drawTransformed(canvas, from, matrixFrom, roll, paint);
    }
}
