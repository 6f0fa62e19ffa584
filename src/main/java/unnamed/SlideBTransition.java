package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The outgoing slide slides away and uncovers the incoming one lying under it.
 */
public final class SlideBTransition extends TransitionEffect {
    public int mode;

    public SlideBTransition() {
        randomizeMode();
    }

    @Override
    public final void setMode(int newMode) {
        // Values outside 0..3 are ignored and the current mode is kept.
        if (newMode > -1 && newMode < 4) {
            mode = newMode;
        }
    }

    @Override
    public final int randomizeMode() {
        setMode(random.nextInt(4));
        return mode;
    }

    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        canvas.drawBitmap(to, matrixTo, paint);
        float[] out = slideOffset(mode, progress, width, height);
        Matrix move = new Matrix();
        move.setTranslate(out[0], out[1]);
        drawTransformed(canvas, from, matrixFrom, move, paint);
    }
}
