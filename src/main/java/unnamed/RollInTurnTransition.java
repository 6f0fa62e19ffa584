package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Vertical strips turn over about their middles one after another, left to right.
 */
public final class RollInTurnTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        drawFlipStrips(canvas, from, matrixFrom, to, matrixTo, paint, progress, width, height, 6, true, 0.5f);
    }
}
