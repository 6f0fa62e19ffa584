/*
 * Draws a decor bitmap on top of a trim strip and prepares that bitmap to fit the strip.
 * setDecorBitmap stores a copy scaled so that it is at most 80% of the view height, and then
 * requests a redraw. drawOverlay then paints the copy just right of the start handle and clips it
 * at the end handle. The handle positions and handleWidth come from the parent trim view, so they
 * must be set before a draw shows the bitmap where it belongs.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;

public class DecorItemView extends TrimView {
    /** The decor image */
    public Bitmap decorBitmap;

    public DecorItemView(Context context) {
        super(context);
    }

    public DecorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DecorItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        // A recycled bitmap can no longer be drawn, so skipping it here keeps the draw pass from
        // failing.
        if (this.decorBitmap != null && !this.decorBitmap.isRecycled()) {
            int viewHeight = getHeight();
            PointF origin = this.startHandle;
            float left = origin.x + (handleWidth * 1.2f);
            // The top offset is half of 20% of the height, which is 10% of it. With height 100, a
            // bitmap scaled to 80 px sits 10 px below the origin and ends 10 px above the origin's
            // bottom.
            float top = origin.y + ((((float) viewHeight) * 0.2f) / 2.0f);
            canvas.save();
            // The clip stops at the end handle's x, so a wide bitmap is cut off there instead of
            // running past the selected range.
            canvas.clipRect(new RectF(0.0f, 0.0f, this.endHandle.x, (float) viewHeight));
            canvas.drawBitmap(this.decorBitmap, left, top, null);
            canvas.restore();
        }
    }

    public void setDecorBitmap(Bitmap decorBitmap) {
        // Passing the bitmap that is already stored skips the rescale but still invalidates. The
        // argument must not be null, because isRecycled is called on it.
        if ((this.decorBitmap == null || decorBitmap != this.decorBitmap) && !decorBitmap.isRecycled()) {
            // maxWidth equals the bitmap's own width, so width never forces scaling. Only a height
            // above 80% of the view does.
            int maxWidth = decorBitmap.getWidth();
            int maxHeight = (int) (((float) getHeight()) * 0.8f);
            try {
                int bitmapWidth = decorBitmap.getWidth();
                int bitmapHeight = decorBitmap.getHeight();
                float scale = 1.0f;
                if (bitmapWidth > maxWidth || bitmapHeight > maxHeight) {
                    // Taking the smaller ratio keeps the aspect ratio, and the scale never exceeds
                    // 1. For example, view height 100 and a 200x160 bitmap give maxHeight 80 and
                    // scale 0.5, so the copy is 100x80.
                    scale = Math.min(((float) maxWidth) / ((float) bitmapWidth), ((float) maxHeight) / ((float) bitmapHeight));
                }
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                this.decorBitmap = Bitmap.createBitmap(decorBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            } catch (Throwable t) {
                // Fall back to a square thumbnail when scaling fails
                int thumbSize = (int) (((float) getHeight()) * 0.8f);
                this.decorBitmap = ThumbnailUtils.extractThumbnail(decorBitmap, thumbSize, thumbSize);
            }
        }
        // postInvalidate can be called from any thread and redraws even when nothing was replaced.
        postInvalidate();
    }
}
