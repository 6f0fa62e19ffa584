/*
 * Grid layout manager that derives its span count from the space available divided by a fixed
 * column width, computed on the first layout pass once columnWidth is positive.
 */
package androidx.appcompat.mediapicker.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean needsUpdate = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        // this.columnWidth is still 0 here, so any positive width is stored; a width of zero or
        // less leaves it at 0, and the grid keeps the single span given to super.
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            needsUpdate = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsUpdate && columnWidth > 0) {
            int width;
            if (getOrientation() == RecyclerView.VERTICAL) {
                width = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                width = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // The count is rounded down and is at least 1: with 1080 px of content width and a
            // column width of 300, 1080 / 300 gives 3 spans; with 200 px it gives 0, raised to 1.
            int spanCount = Math.max(1, width / columnWidth);
            setSpanCount(spanCount);
            needsUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
