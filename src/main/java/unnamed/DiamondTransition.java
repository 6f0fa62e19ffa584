/*
 * Reveals the incoming slide through a centred diamond whose half-diagonals are progress times the
 * width and height, and hands that clip to drawRevealed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A diamond grows from the centre; its corners reach the edges' far sides at the end.
 */
public final class DiamondTransition extends TransitionEffect {
    @Override
    protected final void drawTransition(Canvas canvas, Bitmap from, Matrix matrixFrom, Bitmap to, Matrix matrixTo, Paint paint, float progress, int width, int height) {
        float cx = width / 2f;
        float cy = height / 2f;
        Path clip = new Path();
        // At progress 0.5 on 100 x 100 the corners sit at the edge midpoints (50,0), (100,50),
        // (50,100), (0,50); only at progress 1 do the sides reach the canvas corners.
        clip.moveTo(cx, cy - progress * height);
        clip.lineTo(cx + progress * width, cy);
        clip.lineTo(cx, cy + progress * height);
        clip.lineTo(cx - progress * width, cy);
        clip.close();
        drawRevealed(canvas, from, matrixFrom, to, matrixTo, paint, clip);
    }
}
