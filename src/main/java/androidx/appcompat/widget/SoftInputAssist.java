/*
 * Keeps an activity's content child sized to the visible window area, for example when the soft
 * keyboard covers part of the window. The constructor captures the first child of
 * android.R.id.content and its FrameLayout params. onResume registers a global-layout listener on
 * that child's tree observer, and onPause removes it, so the two should be called in pairs. On
 * each global layout, the visible frame height is compared with the last applied height and
 * written into the child's height when it differs.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAssist {

    private View childView;
    private ViewGroup contentView;
    private final Rect visibleFrame = new Rect();
    private FrameLayout.LayoutParams childLayoutParams;

    private ViewTreeObserver globalLayoutObserver;
    /**
     * Starts at 0, so the first callback with a nonzero visible height applies it.
     */
    private int lastVisibleHeight = 0; //记录最后一次可视高度

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    public SoftInputAssist(Activity activity) {
        try {
            // 获取需要操作的布局
            contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (contentView != null) {
                childView = contentView.getChildAt(0);
                if (childView != null) {
                    childLayoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
                }
            }
        } catch (Throwable ignored) { }
    }

    /**
     * 重新调整高度
     */
    private void possiblyResizeChildOfContent() {
        if (contentView == null || childLayoutParams == null) {
            return;
        }
        if (childView == null) {
            return;
        }
        try {
            contentView.getWindowVisibleDisplayFrame(visibleFrame);
            final int currentHeight = visibleFrame.height();
            // Reacting only to height changes stops the layout pass triggered by requestLayout
            // from looping. For example, if the visible height drops from 2000 to 1200 px, the
            // child's height is set to 1200 and stored, and the next callback at 1200 does
            // nothing.
            if (currentHeight != lastVisibleHeight) {
                childLayoutParams.height = currentHeight;
                // Places the child at the visible frame right away, before the requested layout
                // pass measures it again.
                childView.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom);
                childView.requestLayout();
                lastVisibleHeight = currentHeight;
            }
        } catch (Throwable ignored) { }
    }

    public void onPause() {
        int flag = ViewUtil.flags;
        // Listeners are removed only from a live observer, because a dead ViewTreeObserver throws
        // on removal.
        if (globalLayoutObserver != null && globalLayoutObserver.isAlive()) {
            try {
                globalLayoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            } catch (Throwable ignored) {
                return;
            }
            if (flag != 0) {
                try {
                    globalLayoutObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                } catch (Throwable ignore) { }
            }
        }
    }

    public void onResume() {
        // Fetches a new observer when none is held or the old one is no longer alive, because a
        // dead observer rejects new listeners.
        if (globalLayoutObserver == null || !globalLayoutObserver.isAlive()) {
            try {
                if (childView != null) {
                    globalLayoutObserver = childView.getViewTreeObserver();
                }
            } catch (Throwable ignore) {
                return;
            }
        }
        try {
            if (globalLayoutObserver != null) {
                globalLayoutObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
        } catch (Throwable ignore) { }
    }

    /**
     * Drops the view references, so a later onResume finds no child and registers nothing.
     */
    public void onDestroy() {
        contentView = null;
        childView = null;
        globalLayoutObserver = null;
    }
}
