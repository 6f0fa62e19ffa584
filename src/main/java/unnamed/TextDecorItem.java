package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One decor item (text or sticker) over the video: an image placed by its centre, size and
 * rotation, shown from startTime to endTime (seconds).
 */
public class TextDecorItem {
    public Bitmap bitmap;
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    /** Degrees, clockwise. */
    public float rotation;
    public float textSize;
    public int visibility = View.VISIBLE;
    /** Length of the video in seconds when the item was added. */
    public float duration;
    public float startTime;
    public float endTime;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /** Draws the bitmap scaled to width x height, rotated about the centre. */
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || visibility != View.VISIBLE) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        RectF dst = new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        canvas.drawBitmap(bitmap, null, dst, paint);
        canvas.restore();
    }
}
