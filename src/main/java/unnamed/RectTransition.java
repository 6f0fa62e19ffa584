/*
 * Draws a transition that clears randomly chosen stripes from a copy of the stage bitmap, one more
 * stripe per frame. shuffledTiles holds the stripes cleared so far and is reset whenever drawFrame
 * sees a different stage id. direction 1 uses horizontal bands, and any other value uses vertical
 * stripes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;

public final class RectTransition extends TransitionEffect {
    public final ArrayList<Integer> shuffledTiles;
    public int lastBitmapId;
    public int direction;

    public RectTransition() {
        this.direction = 0;
        this.shuffledTiles = new ArrayList<Integer>();
        this.randomizeMode();
    }

    @Override
    public final void setMode(final int direction) {
        // Values outside 0 to 1 are ignored, keeping the previous direction.
        if (direction > -1 && direction < 2) {
            this.direction = direction;
        }
    }

    @Override
    public final int randomizeMode() {
        this.setMode(random.nextInt(2));
        return this.direction;
    }

    @Override
    public final void drawFrame(final Canvas canvas, final Matrix matrix, final Matrix matrix2, final Bitmap bitmap, final Paint paint, final int n, final int n2, final int n3, final int n4) {
        TransitionEffect.stageRange(n);
        canvas.drawBitmap(bitmap, matrix2, paint);
        // The overlay is drawn only when the stage check passes and n is non-zero; otherwise only
        // the base bitmap is drawn.
        if (TransitionEffect.isInStage(n, n2) && n != 0) {
            if (this.lastBitmapId != n) {
                this.lastBitmapId = n;
                this.shuffledTiles.clear();
            }
            final Bitmap g = TransitionEffect.stageBitmap(n);
            final Bitmap e = TransitionEffect.createBitmap(g.getWidth(), g.getHeight());
            final Canvas canvas2 = new Canvas(e);
            canvas2.drawBitmap(g, 0.0f, 0.0f, maskPaint);
            // maskPaint switches to CLEAR only after g is copied, so the copy draws normally and
            // the rectangles erase. It is reset afterwards so later uses of maskPaint draw
            // normally.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            final float n5 = (float)n3;
            final float n6 = 30.0f;
            // Stripe width and band height are a thirtieth of the given size; n3 = 600 gives
            // 20-pixel stripes.
            final float n7 = n5 / n6;
            final float n8 = (float)n4;
            final float n9 = n8 / n6;
            // Each call clears one more randomly chosen stripe out of 30
            if (this.shuffledTiles.size() < 30) {
                int nextInt;
                do {
                    // Picks until an unused index turns up; once all 30 are taken the size check
                    // skips picking, so the loop always ends.
                    nextInt = random.nextInt(30);
                } while (this.shuffledTiles.contains(nextInt));
                this.shuffledTiles.add(nextInt);
            }
            if (this.direction != 1) {
                for (int i = 0; i < this.shuffledTiles.size(); ++i) {
                    final float n10 = this.shuffledTiles.get(i);
                    // Each stripe spans 1.1 widths and overlaps the next slightly; index 5 with
                    // width 20 clears x from 100 to 122.
                    canvas2.drawRect(n7 * n10, 0.0f, (n10 + 1.1f) * n7, n8, maskPaint);
                }
            }
            else {
                for (int j = 0; j < this.shuffledTiles.size(); ++j) {
                    final float n11 = this.shuffledTiles.get(j);
                    canvas2.drawRect(0.0f, n9 * n11, n5, n9 * (n11 + 1.1f), maskPaint);
                }
            }
            maskPaint.setXfermode(null);
            canvas.drawBitmap(e, matrix, paint);
        }
    }
}
