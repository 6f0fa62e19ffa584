package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Two triangles grow from the left and right edges towards each other, bow-tie fashion.
 */
public final class BowtieTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        // Each triangle's base on its edge is 2 * progress * height tall and its tip reaches
        // progress * width across. At progress 1 every column is covered by one of the two.
        float cy = height / 2f;
        float half = progress * height;
        Path clip = new Path();
        clip.moveTo(0f, cy - half);
        clip.lineTo(progress * width, cy);
        clip.lineTo(0f, cy + half);
        clip.close();
        clip.moveTo(width, cy - half);
        clip.lineTo(width, cy + half);
        clip.lineTo(width - progress * width, cy);
        clip.close();
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
