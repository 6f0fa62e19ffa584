/*
 * Linear layout manager whose smooth scroll brings the target item to the middle of the list
 * rather than just into view, at a slower fixed speed. One CenterSmoothScroller is created per
 * manager and reused by each smoothScrollToPosition call.
 */
package androidx.appcompat.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends WrapLinearLayoutManager {
    /**
     * Created once in each constructor and handed to startSmoothScroll for every request, with
     * only the target position changed.
     */
    public final CenterSmoothScroller smoothScroller;

    public CenterLinearLayoutManager(Context context) {
        super(context);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        smoothScroller = new CenterSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset between the box center and the view center, ignoring
            // snapPreference: for a box 0..1000 and a view at 700..900 it gives 500 − 800 = −300,
            // moving the view 300 px toward the start so it ends centered.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction toward the target comes from the enclosing manager, which knows
            // orientation and reverse layout.
            return CenterLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel: on a 480 dpi screen 150 / 480 is about 0.31
            // ms, so a 1000 px run takes roughly 310 ms before deceleration.
            return 150 / (float) displayMetrics.densityDpi;
        }
    }
}
