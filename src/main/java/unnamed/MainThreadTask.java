package unnamed;

import android.app.Activity;

/**
 * Runs a task posted to the UI thread; kind 1 runs it only while the activity is alive.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Runnable task;

    public MainThreadTask(int kind, Activity activity, Runnable task) {
        this.kind = kind;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == null) {
            return;
        }
        if (kind == 1 && activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }
}
