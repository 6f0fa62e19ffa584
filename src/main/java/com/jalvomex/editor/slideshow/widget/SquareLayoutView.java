/*
 * Measures its children in a square whose side comes from the width given by the parent.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareLayoutView extends FrameLayout {
    public SquareLayoutView(Context context) {
        this(context, null);
    }

    public SquareLayoutView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SquareLayoutView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public SquareLayoutView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Passes the width spec in place of the height spec, so children are measured as if the
        // height equals the width.
        super.onMeasure(i, i);
        int size = View.MeasureSpec.getSize(i);
        setMeasuredDimension(size, size);
    }
}
