/*
 * Hosts ads in two inner InternalAdLayout containers, with the monetize one drawn above the
 * template one. Any other children, such as a shimmer placeholder declared in xml, are cleared
 * once an ad arrives or a timeout fires. A hierarchy listener on both containers cancels the
 * pending timeout, strips the placeholders, and prunes views from the template container,
 * releasing their media players. removeNonAdViews and the pruning step share one lock, and
 * adsFilled makes placeholder removal a one-time step.
 */
package androidx.appcompat.mad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * FrameLayout display ad. This view detects when an ad is added to its internal layouts
 * and then removes any other children, such as a shimmer placeholder.
 * <p>
 * Sample usage in xml layout file:
 * <pre class="prettyprint">
 * &lt;androidx.appcompat.mad.widget.FrameAdLayout
 *          android:layout_width="match_parent"
 *          android:layout_height="160dp" &gt;
 *
 *  &lt;com.facebook.shimmer.ShimmerFrameLayout
 *      android:layout_width="match_parent"
 *      android:layout_height="match_parent"
 *      android:background="#ffffff"
 *      android:visibility="gone"
 *      app:shimmer_auto_start="true"
 *      app:shimmer_duration="800"&gt;
 *
 *      &lt;include layout="@layout/mad_adview_shimmer_layout" /&gt;
 *
 *  &lt;/com.facebook.shimmer.ShimmerFrameLayout&gt;

 *&lt;/androidx.appcompat.mad.widget.FrameAdLayout&gt;
 * </pre>
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FrameAdLayout extends FrameLayout {

    // Shared by removeNonAdViews and the template pruning so the two cannot interleave across
    // threads.
    public final Object lock = new Object();
    // Becomes true once only the two containers remain. After that removeNonAdViews does nothing,
    // so views added to this layout later stay.
    public boolean adsFilled;
    public InternalAdLayout templateView;
    public InternalAdLayout monetizeView;
    // True while a delayed removeShimmerTask is scheduled, so an arriving ad knows to cancel it.
    public boolean shimmerPending;
    // This flag gates only the scheduled task; the hierarchy listener calls removeNonAdViews
    // regardless of it.
    public boolean removeShimmerEnabled;
    public final Runnable removeShimmerTask = new Runnable() {
        @Override
        public final void run() {
            if (removeShimmerEnabled) {
                try {
                    removeNonAdViews();
                } catch (Throwable ignored) {
                }
            }
        }
    };

    public final OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public final void onChildViewAdded(View parent, final View child) {
            if (shimmerPending) {
                try {
                    removeCallbacks(removeShimmerTask);
                    shimmerPending = false;
                } catch (Throwable ignored) {
                }
            }

            if (monetizeView != null && templateView != null) {
                try {

                    // The listener fires for either container, so both are counted; any view in
                    // either one clears the placeholders.
                    int elementCount = (monetizeView.getChildCount() + templateView.getChildCount());
                    if (elementCount > 0) {
                        removeNonAdViews();
                    }
                } catch (Throwable ignored) {
                }

                synchronized (lock) {
                    try {
                        // Example: the template holds old ad A and new ad B arrives there while
                        // monetize is empty; the count is 2, so A is removed and B kept. If
                        // monetize already holds M when B is added to the template, B is removed
                        // as well, leaving only M.
                        int notMonetizedChildCount = templateView.getChildCount();
                        int elementCount = (notMonetizedChildCount + monetizeView.getChildCount());
                        // When the template layout holds a view and there are at least two ad
                        // views in all, the template views are removed, except one just added there
                        // while the monetize layout is empty, and their media players are released.
                        if (notMonetizedChildCount > 0 && elementCount > 1) {
                            // drop the older views of the template layout and release their players
                            for (int i = templateView.getChildCount() - 1; i >= 0; i--) {
                                // Walking from the last index down keeps removeViewAt indices
                                // valid as views are removed.
                                View monetizedView = templateView.getChildAt(i);
                                // The view that triggered this callback is kept only while
                                // monetize is empty, so exactly that one template ad survives.
                                if (monetizedView == child && monetizeView.getChildCount() == 0) {
                                    continue;
                                }
                                templateView.removeViewAt(i);
                                if (monetizedView instanceof NativeAdView) {
                                    // Each dropped ad view's player is released and its field
                                    // nulled; a failing release still clears the field.
                                    MediaView mediaView = ((NativeAdView) monetizedView).mediaView;
                                    if (mediaView != null
                                            && mediaView.player != null) {
                                        try {
                                            mediaView.player.release();
                                        } catch (Throwable ignored) {
                                        }
                                        mediaView.player = null;
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        @Override
        public final void onChildViewRemoved(View parent, View child) {
        }
    };

    public FrameAdLayout(Context context) {
        this(context, null);
    }

    public FrameAdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FrameAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayouts(context);
    }

    public FrameAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayouts(context);
    }

    // Template is added before monetize, so monetize draws on top. Children declared in xml are
    // inflated after the constructor, so they sit above both until removed.
    public final void initLayouts(Context context) {
        removeShimmerEnabled = true;
        monetizeView = new InternalAdLayout(context);
        monetizeView.setTemplateView(false);
        monetizeView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        templateView = new InternalAdLayout(context);
        templateView.setTemplateView(true);
        templateView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The listener is set on the containers, not on this layout, so it sees only ads placed
        // through getMonetizeView and getTemplateView.
        monetizeView.setOnHierarchyChangeListener(hierarchyListener);
        templateView.setOnHierarchyChangeListener(hierarchyListener);
        this.addView(templateView);
        this.addView(monetizeView);
    }

    // Children are collected first and removed afterwards, because removing them while indexing
    // with getChildAt would shift the rest.
    public final void removeNonAdViews() {
        synchronized (lock) {
            int count = getChildCount();
            if (!adsFilled && count > 0) {
                // remove shimmer, or any above views if ad not show yet
                ArrayList<View> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    try {
                        View child = getChildAt(i);
                        if (child != null && !(child instanceof InternalAdLayout)) {
                            list.add(child);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (list.size() > 0) {
                    for (View view : list) {
                        try {
                            // If removal throws, the view is hidden instead. It still counts as a
                            // child, so adsFilled stays false and a later call retries.
                            FrameAdLayout.this.removeView(view);
                        } catch (Throwable ignored) {
                            try {
                                view.setVisibility(GONE);
                            } catch (Throwable ignored1) {
                            }
                        }
                    }
                    list.clear();
                }
                // A count of 2 means only templateView and monetizeView are left.
                adsFilled = getChildCount() == 2;
            }
        }
    }

    public final void postShimmerRemoval() {
        this.post(removeShimmerTask);
    }

    public ViewGroup getMonetizeView() {
        return monetizeView;
    }

    public ViewGroup getTemplateView() {
        return templateView;
    }

    public void setDefaultShimmerTimeout() {
        // 15000 ms, so placeholders are removed after 15 seconds if no ad arrives first.
        setShimmerTimeout(15000);
    }

    public void setEnableRemoveShimmer(boolean enabled) {
        removeShimmerEnabled = enabled;
    }

    public void setShimmerTimeout(long mills) {
        try {
            // Any earlier timeout is cancelled first, so only the latest call takes effect.
            removeCallbacks(removeShimmerTask);
            shimmerPending = false;
        } catch (Throwable ignored) {

        }
        // A zero or negative value posts the removal for the next UI loop pass instead of waiting.
        if (mills > 0) {
            shimmerPending = true;
            postDelayed(removeShimmerTask, mills);
        } else {
            postShimmerRemoval();
        }
    }
}
