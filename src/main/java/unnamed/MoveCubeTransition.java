/*
 * Draws the cube turn for one frame, given progress from 0 to 1. The outgoing face turns from 0 to
 * -90 degrees and moves up by a full height. The incoming face turns from 90 to 0 degrees as it
 * rises into place.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A cube turning upwards about the horizontal axis: the incoming face comes up from below.
 */
public final class MoveCubeTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawColor(Color.BLACK);
        // The seam between the two faces. It moves from the bottom (progress 0) to the top
        // (progress 1); for example, progress 0.25 on a 400-pixel-high frame puts it at 300.
        float edge = (1f - progress) * height;
        drawTransformed(canvas, from, matrixFrom, rotation3d(-progress * 90f, 0f, width / 2f, height, 0f, edge - height, width, height), paint);
        drawTransformed(canvas, to, matrixTo, rotation3d((1f - progress) * 90f, 0f, width / 2f, 0f, 0f, edge, width, height), paint);
    }
}
