/*
 * Recycler view for ad lists that, after the base click handling, sets launchingActivity on the
 * hosting AppOpenAdActivity. That activity is found either as the context itself or as the base
 * context of one ContextThemeWrapper layer. Any other context is left alone, and any Throwable is
 * swallowed.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AppOpenAdActivity;
import androidx.appcompat.mad.recycler.AdRecyclerView;

/**
 * 广告点击回调的兼容。
 */
public class AdRecyclerViewCompat extends AdRecyclerView  {

    public AdRecyclerViewCompat(Context context) {
        this(context, null);
    }

    public AdRecyclerViewCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRecyclerViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAdItemClicked(View view) {
        super.onAdItemClicked(view);
        try {
            Context context = getContext();
            if (context instanceof AppOpenAdActivity) {
                ((AppOpenAdActivity) context).launchingActivity = true;
            } else if (context instanceof ContextThemeWrapper) {
                // Only one wrapper level is unwrapped, so an activity nested deeper is not
                // matched.
                Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
                if (baseContext instanceof AppOpenAdActivity) {
                    ((AppOpenAdActivity) baseContext).launchingActivity = true;
                }
            }
        } catch (Throwable ignored) { }
    }
}
