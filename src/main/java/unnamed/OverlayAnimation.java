package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * An entry/exit effect of a text decor. Times of the decor are seconds, the current time is a
 * frame at 30 per second; the effect lasts duration seconds after startTime (entering) and before
 * endTime (exiting).
 */
public abstract class OverlayAnimation {
    /** Seconds the entering and the exiting effect each last. */
    public float duration = 1.0f;
    /** Work paint of the effect; subclasses reset it after use. */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /** Draws the decor's bitmap at frame currentTime through matrix. */
    public abstract void draw(Canvas canvas, Matrix matrix, Paint paint, TextStyleSettings settings, int currentTime, ImageTransformer transformer);

    public boolean isEntering(int currentTime, TextStyleSettings settings) {
        float start = settings.startTime * 30.0f;
        return currentTime >= start && currentTime < start + duration * 30.0f;
    }

    public boolean isExiting(int currentTime, TextStyleSettings settings) {
        float end = settings.endTime * 30.0f;
        return currentTime <= end && currentTime > end - duration * 30.0f;
    }
}
