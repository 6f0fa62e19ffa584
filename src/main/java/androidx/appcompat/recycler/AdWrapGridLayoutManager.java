/*
 * Grid layout manager in which items of type AdViewBinder take up a whole row while every other
 * item takes a single span.
 */
package androidx.appcompat.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.AdViewBinder;
import unnamed.RecyclerAdapterBase;

public class AdWrapGridLayoutManager extends WrapGridLayoutManager {
    public AdWrapGridLayoutManager(Context context, int spanCount, final RecyclerAdapterBase<?> adapter) {
        super(context, spanCount);
        if (spanCount > 1) {
            setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter == null) {
                        return 1;
                    } else {
                        // With a span count of 3, an ad item at any position is given 3 spans and
                        // so fills its own row; every other item gets 1.
                        return adapter.getItem(position) instanceof AdViewBinder ? getSpanCount() : 1;
                    }
                }
            });
        }
    }
}
