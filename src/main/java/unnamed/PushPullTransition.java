/*
 * Draws a page transition in which the outgoing stage bitmap rotates away in 3D while the incoming
 * bitmap rotates in, cross-fading between them. One of four modes, picked at random on
 * construction, chooses the rotation axis: X for modes 0 and 1, Y for modes 2 and 3. It also
 * chooses which edge acts as the hinge. drawFrame gets each bitmap's rotation from rotateCamera on
 * the shared Camera, then pivots it and appends the caller's matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class PushPullTransition extends TransitionEffect {
    public final Camera camera;
    /**
     * Valid range is 0 to 3, and setMode keeps the previous value for anything else, so setMode(7)
     * leaves it unchanged.
     */
    public int mode = 1;

    public PushPullTransition() {
        this.camera = new Camera();
        this.randomizeMode();
    }

    @Override
    public final void setMode(int mode) {
        this.mode = ((mode > -1) && (mode < 4)) ? mode
                : this.mode;
    }

    @Override
    public final int randomizeMode() {
        this.setMode(random.nextInt(4));
        return this.mode;
    }

    @Override
    public final void drawFrame(Canvas canvas, Matrix preA, Matrix preB, Bitmap b, Paint paint, int pageIndex, int currentIndex, int absIndex, int screenHeight) {
        // Progress counts from the first value stageRange returns, and over 30 frames degree goes
        // from 0 to 1. For example, 15 frames in gives angle 45, incoming alpha 127 and outgoing
        // alpha 128.
        int middleIndex = TransitionEffect.stageRange(pageIndex)[0];
        float degree = (float) (currentIndex - middleIndex) / 30;
        float angle = degree * 90.0F;
        int alpha = (int) (degree * 255.0F);

        if (TransitionEffect.isInStage(pageIndex, currentIndex) && (pageIndex != 0)) {
            canvas.drawColor(0xFF000000);
            canvas.save();
            Matrix matrix = new Matrix();
            // Modes 0 and 2 reverse the rotation direction and move the hinge to the opposite
            // edge.
            boolean mode2 = (this.mode == 0) || (this.mode == 2);
            if ((this.mode == 0) || (this.mode == 1)) {
                this.rotateCamera(mode2 ? angle : -angle, matrix);
                // The pre and post translations move the hinge point to the origin and back, so
                // the rotation turns about that edge before preA places the result.
                matrix.preTranslate(-(absIndex / 2.0f), mode2 ? -screenHeight : 0.0F);
                matrix.postTranslate(absIndex / 2.0f, mode2 ? screenHeight : 0.0F);
                matrix.postConcat(preA);
                fadePaint.setAlpha(0xFF - alpha);
                canvas.drawBitmap(TransitionEffect.stageBitmap(pageIndex), matrix, fadePaint);
                // rotateCamera overwrites matrix, discarding the first bitmap's transform. The
                // incoming bitmap starts 90 degrees off and lies flat once angle reaches 90.
                this.rotateCamera(mode2 ? (angle - 90.0F) : (90.0F - angle), matrix);
                matrix.preTranslate(-(b.getWidth() / 2.0f), mode2 ? 0.0F : -(b.getHeight()));
                matrix.postTranslate(b.getWidth() / 2.0f, mode2 ? 0.0F : b.getHeight());
                matrix.postConcat(preB);
                fadePaint.setAlpha(alpha);
                canvas.drawBitmap(b, matrix, fadePaint);
            } else {
                this.rotateCamera(mode2 ? -angle : angle, matrix);
                matrix.preTranslate(mode2 ? -absIndex : 0.0F, -(screenHeight / 2.0f));
                matrix.postTranslate(mode2 ? absIndex : 0.0F, screenHeight / 2.0f);
                matrix.postConcat(preA);
                fadePaint.setAlpha(0xFF - alpha);
                canvas.drawBitmap(TransitionEffect.stageBitmap(pageIndex), matrix, fadePaint);
                this.rotateCamera(mode2 ? (90.0F - angle) : (angle - 90.0F), matrix);
                matrix.preTranslate(mode2 ? 0.0F : -(b.getWidth()), -(b.getHeight() / 2.0f));
                matrix.postTranslate(mode2 ? 0.0F : b.getWidth(), b.getHeight() / 2.0f);
                matrix.postConcat(preB);
                fadePaint.setAlpha(alpha);
                canvas.drawBitmap(b, matrix, fadePaint);
            }
            canvas.restore();
        } else {
            // Outside the stage, and on page 0, b is drawn with preB and the caller's paint, with
            // no rotation or fade.
            canvas.drawBitmap(b, preB, paint);
        }
    }

    public final void rotateCamera(final float angle, final Matrix matrix) {
        // Saving and restoring keeps rotations from accumulating on the shared Camera between
        // calls.
        this.camera.save();
        if ((this.mode == 1) || (this.mode == 0)) {
            this.camera.rotateX(angle);
        } else {
            this.camera.rotateY(angle);
        }
        this.camera.getMatrix(matrix);
        this.camera.restore();
    }
}
