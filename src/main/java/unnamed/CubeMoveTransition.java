package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Like a cube seen from inside: the faces turn towards the viewer as the incoming slide comes
 * in from the left.
 */
public final class CubeMoveTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        float edge = progress * width;
        drawTransformed(canvas, from, matrixFrom, rotation3d(0f, -progress * 90f, 0f, height / 2f, edge, 0f, width, height), paint);
        drawTransformed(canvas, to, matrixTo, rotation3d(0f, (1f - progress) * 90f, width, height / 2f, edge - width, 0f, width, height), paint);
    }
}
