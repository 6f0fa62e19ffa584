/*
 * Draws one frame of a blinds transition. The target bitmap is painted first. A copy of the
 * current stage's bitmap then has evenly spaced strips cleared out of it and is drawn on top, so
 * the target shows through strips that widen as the step moves past the stage start. mode selects
 * horizontal strips (0) or vertical ones (any other value), and the constructor picks it at
 * random.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BlindsTransition extends TransitionEffect
{
    public int mode = 0;
    /**
     * Number of strips, and also the divisor for each strip's spacing and full thickness.
     */
    public int steps = 20;

    public BlindsTransition() {
        randomizeMode();
    }

    @Override
    public final void setMode(int newMode) {
        // Only 0 and 1 are accepted; any other value leaves mode unchanged.
        if (newMode > -1 && newMode < 2) {
            mode = newMode;
        }
    }

    @Override
    public final int randomizeMode() {
        setMode(random.nextInt(2));
        return mode;
    }

    @Override
    public final void drawFrame(Canvas resultCanvas, Matrix matrixFrom, Matrix matrixTo, Bitmap resultBitmap, Paint resultPaint, int stage, int step, int offsetX, int offsetY) {
        if (mode == 0) {
            // Horizontal Blinds
            int totalSteps = step - TransitionEffect.stageRange(stage)[0];
            resultCanvas.drawBitmap(resultBitmap, matrixTo, resultPaint);
            if (TransitionEffect.isInStage(stage, step) && stage != 0) {
                Bitmap sourceBitmap = stageBitmap(stage);
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                // h / steps is integer division done before the float math. With h = 400 and steps
                // = 20, a strip is 20 pixels at full size, and 15 steps into the stage it is
                // (int)(20 / 30f * 15) = 10 pixels.
                int blindsHeight = (int)(h / steps * 1f / 30 * totalSteps);
                Bitmap drawBitmap = createBitmap(w, h);
                Canvas canvas = new Canvas(drawBitmap);
                canvas.drawBitmap(sourceBitmap, 0f, 0f, maskPaint);
                // With CLEAR set, each rectangle erases pixels to transparent. The mode is reset
                // afterwards because the same paint copies the source bitmap on the next frame.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                for (int i = 0; i < steps; i++) {
                    int top = i * h / steps;
                    canvas.drawRect(0f, top, w, top + blindsHeight, maskPaint);
                }
                maskPaint.setXfermode(null);
                resultCanvas.drawBitmap(drawBitmap, matrixFrom, resultPaint);
            }
        } else {
            // Vertical Blinds
            int stageStart = TransitionEffect.stageRange(stage)[0];
            int afterSteps = step - stageStart;
            // Evaluates to 30 for ordinary start values, the same divisor the horizontal branch
            // uses.
            int blindSteps = (int)(stageStart + 30f) - stageStart;
            resultCanvas.drawBitmap(resultBitmap, matrixTo, resultPaint);
            if (TransitionEffect.isInStage(stage, step) && stage != 0) {
                Bitmap sourceBitmap = stageBitmap(stage);
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                int blindsWidth = (int)(w / steps * 1f / blindSteps * afterSteps);
                Bitmap drawBitmap = createBitmap(w, h);
                Canvas canvas = new Canvas(drawBitmap);
                canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, maskPaint);
                // Moving the origin to the right edge and rotating there turns the strip rectangles
                // below into vertical bands spanning the whole bitmap.
                canvas.translate((float)w, 0.0f);
                canvas.rotate(90.0f);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                for (int i = 0; i < steps; i++) {
                    int left = i * w / steps;
                    // After the translate and rotate, this rectangle covers x from w - left -
                    // blindsWidth to w - left over the full height, so the bands are laid out
                    // leftwards from the right edge.
                    canvas.drawRect(0f, left, h, left + blindsWidth, maskPaint);
                }
                maskPaint.setXfermode(null);
                resultCanvas.drawBitmap(drawBitmap, matrixFrom, resultPaint);
            }
        }
    }
}
