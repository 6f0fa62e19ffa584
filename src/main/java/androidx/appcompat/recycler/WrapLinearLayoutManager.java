/*
 * Linear layout manager that runs the normal layout pass but discards any exception or error it
 * throws, plus a factory for a horizontal instance.
 */
package androidx.appcompat.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** A horizontal, not reversed manager. */
    public static WrapLinearLayoutManager newHorizontalLinearLayoutManager(Context context) {
        // HORIZONTAL is the orientation constant inherited from LinearLayoutManager; false keeps
        // items in start-to-end order.
        return new WrapLinearLayoutManager(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any Throwable from the base layout ends this pass without reaching the RecyclerView;
            // the next layout request runs it again from the start.
            super.onLayoutChildren(recycler, state);
        } catch (Throwable ignored) {
            // ignore exp
        }
    }
}
