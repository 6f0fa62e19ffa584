/*
 * RecyclerView that keeps scrolling itself by a fixed step on a repeating posted task until a
 * touch interrupts it. The polling flag is the shared state: setAdapter and touch releases set it
 * and post the task, a touch press clears it and removes the task, and the task only reposts
 * itself while the flag stays set.
 */
package androidx.appcompat.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import androidx.appcompat.widget.ViewUtil;

public class AutoPollRecyclerView extends RecyclerView {

    public final ScrollRunnable scrollTask;
    /**
     * Delay between steps once running; the first step after starting always waits 16 ms
     * regardless of this value.
     */
    public long pollIntervalMs = 16;
    public boolean polling;
    public int scrollDx = 2;
    public int scrollDy = 0;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollTask = new ScrollRunnable(this);
    }

    public void setScrollStep(int dx, int dy) {
        scrollDx = dx;
        scrollDy = dy;
    }

    public void setTimePoll(long timePoll) {
        if (timePoll > 0) {
            pollIntervalMs = timePoll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // ViewUtil.flags picks what a press does while polling: at 0 the scrolling stays stopped
        // until the finger lifts; any other value falls through and restarts it at once.
        int action = ViewUtil.flags;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!polling) {
                    break;
                }
                polling = false;
                removeCallbacks(scrollTask);
                if (action == 0) {
                    break;
                }
                // with the flag set, polling resumes right away
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Posting only when not already polling keeps a single scroll task in the queue.
                if (!polling) {
                    if (polling) {
                        polling = false;
                        removeCallbacks(scrollTask);
                    }
                    polling = true;
                    postDelayed(scrollTask, 16L);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Any pending task is removed before reposting, so setting a new adapter restarts the loop
        // rather than adding a second one.
        if (polling) {
            polling = false;
            removeCallbacks(scrollTask);
        }
        polling = true;
        postDelayed(scrollTask, 16L);
    }

    public static final class ScrollRunnable implements Runnable {

        /**
         * A weak reference keeps the queued task from holding the view alive; once the view is
         * gone the task stops rescheduling.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public ScrollRunnable(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            // Clearing polling is enough to end the loop, because the running task checks it
            // before scrolling and reposting.
            if (recyclerView != null && recyclerView.polling) {
                recyclerView.scrollBy(recyclerView.scrollDx, recyclerView.scrollDy);
                recyclerView.postDelayed(this, recyclerView.pollIntervalMs);
            }
        }
    }
}
