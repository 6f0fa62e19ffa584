/*
 * Draws one frame of a grid transition. The target bitmap is painted first. A copy of the current
 * stage's bitmap then has one strip cleared per row and one per column, and the copy is drawn on
 * top, so the target shows through a lattice that widens as steps pass the stage start. Stage 0,
 * and steps outside the stage, draw only the target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class GridTransition extends TransitionEffect
{
    public int rows = 20;
    public int cols = 20;

    @Override
    public final void drawFrame(Canvas resultCanvas, Matrix matrixFrom, Matrix matrixTo, Bitmap resultBitmap, Paint resultPaint, int stage, int step, int offsetX, int offsetY)
    {
        int totalSteps = step - TransitionEffect.stageRange(stage)[0];
        resultCanvas.drawBitmap(resultBitmap, matrixTo, resultPaint);

        if (TransitionEffect.isInStage(stage, step) && stage != 0)
        {
            Bitmap sourceBitmap = stageBitmap(stage);
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            int rowHeight = (int)(h / this.rows * 1f / 30 * totalSteps);
            // Grows the same way as the rows. With w = 300 and cols = 20, a column strip is 15
            // pixels at 30 steps in and 5 pixels at 10 steps in.
            int colWidth = (int)(w / this.cols * 1f / 30 * totalSteps);
            Bitmap drawBitmap = createBitmap(w, h);
            Canvas canvas = new Canvas(drawBitmap);
            canvas.drawBitmap(sourceBitmap, 0f, 0f, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // one horizontal strip per row, then one vertical strip per column
            for (int i = 0; i < rows; i++)
            {
                int top = i * h / rows;
                canvas.drawRect(0f, top, w, top + rowHeight, maskPaint);
            }
            for (int i = 0; i < cols; i++)
            {
                int left = i * w / cols;
                canvas.drawRect(left, 0f, left + colWidth, h, maskPaint);
            }
            maskPaint.setXfermode(null);
            resultCanvas.drawBitmap(drawBitmap, matrixFrom, resultPaint);
        }
    }
}
