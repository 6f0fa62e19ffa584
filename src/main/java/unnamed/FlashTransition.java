package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide flashes to white in the first half, and the white fades off the incoming
 * slide in the second.
 */
public final class FlashTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        float white = progress < 0.5f ? progress * 2f : (1f - progress) * 2f;
        canvas.drawBitmap(progress < 0.5f ? from : to, progress < 0.5f ? matrixFrom : matrixTo, paint);
        canvas.drawColor(Color.argb((int) (white * 255f), 255, 255, 255));
    }
}
