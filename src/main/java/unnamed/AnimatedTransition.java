package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A downloaded transition: its frames, in the slide's transitionPath folder, are drawn over the
 * slides around the cut (see FileCountBadgeDrawer).
 */
public final class AnimatedTransition extends TransitionEffect {
    private final FileCountBadgeDrawer drawer = new FileCountBadgeDrawer();

    @Override
    public void drawFrame(Canvas canvas, Matrix matrixFrom, Matrix matrixTo, Bitmap bitmap, Paint paint, int stage, int step, int width, int height) {
        drawer.drawFrame(canvas, matrixFrom, matrixTo, bitmap, paint, stage, step, width, height);
    }
}
