/*
 * Draws an overlay bitmap whole, or, while it enters or exits, with a vertical band cleared from
 * its centre. draw picks the phase with isEntering and isExiting. createWipeBitmap copies the
 * source bitmap, works out progress from currentTime in frames, and erases the band with a CLEAR
 * xfermode on the inherited paint, which it resets afterwards. The band shrinks to nothing while
 * the bitmap enters and grows to the full width while it exits.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class WipeTransition extends OverlayAnimation {
    @Override
    public final void draw(Canvas canvas, Matrix matrix, Paint paint, TextStyleSettings para, int currentTime, ImageTransformer imageTransformer) {
        Bitmap wipeBitmap;
        if (isEntering(currentTime, para)) {
            wipeBitmap = this.createWipeBitmap(para, currentTime, true);
            canvas.drawBitmap(wipeBitmap, matrix, paint);
        } else if (isExiting(currentTime, para)) {
            wipeBitmap = this.createWipeBitmap(para, currentTime, false);
            canvas.drawBitmap(wipeBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(para.bitmap, matrix, paint);
        }
    }

    public final Bitmap createWipeBitmap(TextStyleSettings settings, int currentTime, boolean isTransition) {
        Bitmap sourceBitmap = settings.bitmap;
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        // Times are converted to frames at 30 per second
        float totalTransitionTime = duration * 30.0F;
        // Entering starts at the item's start time, and exiting ends at its end time, both in
        // frames. Example: duration 1 and endTime 5 give 30 frames with the exit starting at frame
        // 120, so at currentTime 135 alphaMultiplier is 0.5.
        int startTime = isTransition
                ? (int)(settings.startTime * 30.0F)
                : (int)(settings.endTime * 30.0F - totalTransitionTime);
        float alphaMultiplier = (float)(currentTime - startTime) / totalTransitionTime;
        // Drawn onto a fresh bitmap so the source bitmap keeps its pixels.
        Bitmap newBitmap = getFallbackBitmap(bitmapWidth, bitmapHeight);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float widthRatio = bitmapWidth * alphaMultiplier;
        float horizontalOffset = bitmapWidth - widthRatio;

        // Entering clears a centred band of width w × (1 − p) that narrows to nothing; exiting
        // clears a band of width w × p that widens. Example with w 100 and p 0.25: entering clears
        // 12.5 to 87.5, and exiting clears 37.5 to 62.5.
        if (isTransition) {
            float endX = widthRatio / 2.0F;
            float startX = bitmapWidth - endX;
            canvas.drawRect(endX, 0.0F, startX, bitmapHeight, paint);
        } else {
            float endX = horizontalOffset / 2.0F;
            float startX = widthRatio + endX;
            canvas.drawRect(endX, 0.0F, startX, bitmapHeight, paint);
        }

        // The inherited paint is reset so the CLEAR mode doesn't carry into later drawing.
        paint.reset();
        return newBitmap;
    }

    /**
     * Retries after System.gc(); an error on the third attempt reaches the caller.
     */
    private Bitmap getFallbackBitmap(int width, int height) {
        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            try {
                System.gc();
                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Throwable another) {
                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        }

        return bmp;
    }
}
