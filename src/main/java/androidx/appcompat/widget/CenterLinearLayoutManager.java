/*
 * Linear layout manager whose smooth scrolls bring the target item to the center of the list, not
 * just into view. smoothScrollToPosition reuses one SmoothScroller, which computes the offset
 * between the child's center and the container's center. The scroll speed comes from
 * setMillisecondPerInch when that value is positive, and is 150 ms per inch otherwise.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * a layoutmanager which center item
 */
public class CenterLinearLayoutManager extends WrapLinearLayoutManager {

    /**
     * One scroller is shared by every smoothScrollToPosition call, and its target position is
     * reset each time.
     */
    private final SmoothScroller smoothScroller;
    private float millisecondPerInch;

    public CenterLinearLayoutManager(Context context) {
        super(context);
        // Zero makes the scroller fall back to its default speed.
        millisecondPerInch = 0F;
        smoothScroller = new SmoothScroller(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        millisecondPerInch = 0F;
        smoothScroller = new SmoothScroller(context);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        millisecondPerInch = 0F;
        smoothScroller = new SmoothScroller(context);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static CenterLinearLayoutManager newCenterHorizontalLayoutManager(Context context) {
        return new CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public void setMillisecondPerInch(float millisecondPerInch) {
        this.millisecondPerInch = millisecondPerInch;
    }

    /**
     * An inner class, so it can read the outer millisecondPerInch and pass vector computation to
     * the layout manager.
     */
    public class SmoothScroller extends LinearSmoothScroller {

        /**
         * 默认每英寸滚动所用的毫秒数
         */
        private static final float MILLISECONDS_PER_INCH = 150F;

        public SmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // 重写该方法，移动到指定位置使用
            final int childCenter = (viewEnd - viewStart) / 2 + viewStart;
            // A view spanning 100 to 300 (center 200) in a box from 0 to 1000 (center 500) gives
            // 300, which moves the child's center onto the box center. snapPreference is ignored.
            final int containerCenter = (boxEnd - boxStart) / 2 + boxStart;
            return containerCenter - childCenter;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel. For example, the default 150 at 480 dpi gives 0.3125
            // ms per pixel.
            return (millisecondPerInch > 0F ? millisecondPerInch: MILLISECONDS_PER_INCH) / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Passes the call to the enclosing layout manager, which knows the orientation and the
            // current layout.
            return CenterLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
