/*
 * CoordinatorLayout behavior that lays the child out normally, then reapplies offsets through a
 * ViewOffsetHelper created on the first layout. A non-zero pendingOffset is applied once after
 * layout and then reset to 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public ViewOffsetHelper offsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        this.pendingOffset = 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingOffset = 0;
    }

    /**
     * 0 until the first layout creates the helper.
     */
    public final int getTopAndBottomOffset() {
        ViewOffsetHelper helper = this.offsetHelper;
        if (helper != null) {
            return helper.offsetTop;
        }
        return 0;
    }

    /**
     * Subclass hook; by default the CoordinatorLayout lays the child out.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        coordinatorLayout.onLayoutChild(v, i);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        layoutChild(coordinatorLayout, v, i);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(v);
        }
        ViewOffsetHelper helper = this.offsetHelper;
        // The new layout position becomes the base that applyOffsets works from, so an offset
        // survives re-layout.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        this.offsetHelper.applyOffsets();
        int offset = this.pendingOffset;
        if (offset == 0) {
            // Returning true tells CoordinatorLayout the child has been laid out.
            return true;
        }
        this.offsetHelper.setTopAndBottomOffset(offset);
        this.pendingOffset = 0;
        return true;
    }
}
