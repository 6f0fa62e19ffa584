/*
 * FrameLayout that makes itself and its children square, with the height always taken from the
 * measured width.
 */
package androidx.appcompat.mediapicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareItemLayout extends FrameLayout {
    public SquareItemLayout(Context context) {
        this(context, null);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so
        // this first pass settles only the width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // Passing the exact width spec for both axes makes the height equal the width: a 200 px
        // wide cell is measured as 200 × 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
