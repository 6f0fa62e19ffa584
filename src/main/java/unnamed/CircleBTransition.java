package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The outgoing slide closes like an iris: it stays only inside a circle that shrinks to the
 * centre.
 */
public final class CircleBTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        canvas.save();
        Path clip = new Path();
        clip.addCircle(width / 2f, height / 2f, (1f - progress) * (float) Math.hypot(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawBitmap(from, matrixFrom, paint);
        canvas.restore();
    }
}
