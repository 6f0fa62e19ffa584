package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * A text decor: its text is drawn into {@link #bitmap} by {@link #createBitmap()} at textSize.
 */
public class TextStyleSettings extends TextDecorItem {
    public TextAnimation animation = TextAnimation.NONE;
    public String text = "";
    public int textColor = Color.WHITE;
    /** Font picked on the text screen; null is the default font. */
    public Typeface typeface;

    /** Renders the text on one line into a new bitmap just large enough to hold it. */
    public Bitmap createBitmap() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize > 0 ? textSize : 48f);
        String value = text != null ? text : "";
        Rect bounds = new Rect();
        textPaint.getTextBounds(value, 0, value.length(), bounds);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int w = Math.max(1, (int) Math.ceil(textPaint.measureText(value)));
        int h = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawText(value, 0, -metrics.ascent, textPaint);
        return result;
    }
}
