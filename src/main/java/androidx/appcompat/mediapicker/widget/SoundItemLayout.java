/*
 * FrameLayout that paints a filled rectangle from its left edge across a fraction of its width,
 * showing playback or load progress behind its children. setProgress stores the fraction and color
 * and triggers a redraw, and onSizeChanged supplies the size that the fraction is scaled by.
 */
package androidx.appcompat.mediapicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SoundItemLayout extends FrameLayout {
    public int progressColor;
    public Paint progressPaint = new Paint();
    public float width;
    public float height;
    /**
     * Fraction of the width to fill, set by setProgress; 0 means nothing is drawn.
     */
    public float progress;

    public SoundItemLayout(Context context) {
        this(context, null);
    }

    public SoundItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SoundItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getProgressColor() {
        return progressColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // The rectangle spans the full height and progress × width across; with width 400 and
            // progress 0.25 it ends at x = 100.
            canvas.drawRect(0, 0, progress * width, height, progressPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void setProgress(int progress, int max, int progressColor) {
        if (progress > 0 && max > 0) {
            // For example, progress 30 of max 120 gives 0.25; a zero or negative progress or max
            // resets the fraction to 0 instead of dividing by zero.
            this.progress = (float) progress / max;
        } else {
            this.progress = 0;
        }
        // The paint color and the cached progressColor are only written when the color changes.
        if (progressPaint != null && progressColor != progressPaint.getColor()) {
            this.progressColor = progressColor;
            progressPaint.setColor(progressColor);
        }
        invalidate();
    }
}
