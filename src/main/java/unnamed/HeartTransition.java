package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A heart of the incoming slide grows from the centre.
 */
public final class HeartTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // A square turned 45 degrees with a circle on each upper side makes the heart. Its side s
        // is the canvas diagonal at the end, so the square alone covers the canvas.
        float s = progress * (float) Math.hypot(width, height);
        float d = s / (float) Math.sqrt(2);
        float cx = width / 2f;
        float cy = height / 2f;
        Path clip = new Path();
        clip.moveTo(cx, cy - d);
        clip.lineTo(cx + d, cy);
        clip.lineTo(cx, cy + d);
        clip.lineTo(cx - d, cy);
        clip.close();
        clip.addCircle(cx - d / 2f, cy - d / 2f, s / 2f, Path.Direction.CW);
        clip.addCircle(cx + d / 2f, cy - d / 2f, s / 2f, Path.Direction.CW);
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
