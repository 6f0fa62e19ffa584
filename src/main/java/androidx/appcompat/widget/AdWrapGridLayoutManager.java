/*
 * Grid layout manager that gives each AdItem in the adapter a full row, while every other item
 * takes one span.
 */
package androidx.appcompat.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.AdItem;
import unnamed.RecyclerAdapterBase;

/**
 * 广告自适扩大 Grid 布局
 */
public class AdWrapGridLayoutManager extends WrapGridLayoutManager {

    public AdWrapGridLayoutManager(Context context, int spanCount, RecyclerAdapterBase<?> adapter) {
        super(context, spanCount);
        // 添加广告占满一行
        if (spanCount > 1) {
            setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter != null && adapter.getItem(position) instanceof AdItem) {
                        return getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }
}
