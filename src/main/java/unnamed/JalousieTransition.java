/*
 * Draws venetian blinds on a black background: the frame is split into eight strips that turn
 * together from the outgoing bitmap to the incoming one as progress grows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Venetian blinds: horizontal slats turn over together, outgoing side to incoming side.
 */
public final class JalousieTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // Black is painted first, so the gaps left while the strips are turned show black rather
        // than the previous frame.
        canvas.drawColor(Color.BLACK);
        drawFlipStrips(canvas, from, matrixFrom, to, matrixTo, paint, progress, width, height, 8, false, 0f);
    }
}
