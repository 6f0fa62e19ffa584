/*
 * A text view that, only while highlighted is true, paints a filled circle and then its text on
 * top. When highlighted is false nothing is drawn, not even the text.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HighlightTextView extends AppCompatTextView {
    public Paint circlePaint;

    public float centerX;
    public float centerY;

    public float radius;

    public boolean highlighted = false;

    public HighlightTextView(Context context) {
        this(context, null);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This opaque orange is the starting circle colour, and setBackgroundColor replaces it.
        circlePaint.setColor(0xFFF09819);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (highlighted) {
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            super.onDraw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is set to the view's full width and height, which is its bottom-right corner,
        // so only the part of the circle inside the bounds shows. The radius is 80% of the shorter
        // side, so a 100x60 view gets 48.
        centerX = w;
        centerY = h;
        radius = Math.min(w, h) * 0.8f;
    }

    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

}
