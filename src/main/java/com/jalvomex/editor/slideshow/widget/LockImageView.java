/*
 * An image view whose onDraw is empty, so it draws nothing, not even its image. setBackgroundColor
 * only changes the colour of a paint and asks for a redraw, and the view's real background is left
 * as it is.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LockImageView extends AppCompatImageView {
    public Paint paint;

    public LockImageView(Context context) {
        this(context, null);
    }

    public LockImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF00D4FF);
    }

    /**
     * Leaving out the super call skips all image drawing by the parent class.
     */
    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Math.min(w, h);
    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
