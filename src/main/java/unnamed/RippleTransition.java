package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The incoming slide spreads from the centre in a growing circle while both slides wobble like
 * water.
 */
public final class RippleTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // The wobble dies away as the transition ends: two waves, shrinking with 1 - progress.
        float wave = 1f + 0.06f * (float) Math.sin(progress * Math.PI * 4) * (1f - progress);
        Matrix wobble = new Matrix();
        wobble.setScale(wave, wave, width / 2f, height / 2f);
        drawTransformed(canvas, from, matrixFrom, wobble, paint);
        canvas.save();
        Path clip = new Path();
        clip.addCircle(width / 2f, height / 2f, progress * (float) Math.hypot(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        wobble.setScale(2f - wave, 2f - wave, width / 2f, height / 2f);
        drawTransformed(canvas, to, matrixTo, wobble, paint);
        canvas.restore();
    }
}
