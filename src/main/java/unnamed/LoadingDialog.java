/*
 * Keeps one LoadingDialog per activity in a weak map, creating it on the first request and
 * dropping it when the activity is destroyed. The first call of from registers the application
 * lifecycle listener that does this removal, once per process. show, dismiss and setMessage switch
 * to the UI thread, so they may be called from any thread. The ProgressDialog itself is created
 * lazily on the first show.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog of an activity: one per activity, shown and dismissed around long work.
 */
public final class LoadingDialog {
    /**
     * Weak keys let an activity be collected even if the destroy callback never runs; every access
     * is under the class lock.
     */
    private static final Map<Activity, LoadingDialog> DIALOGS = new WeakHashMap<>();
    /**
     * Read and set only inside the synchronized from, so the listener is registered once.
     */
    private static boolean callbacksRegistered;

    public final Activity activity;
    private ProgressDialog dialog;
    /**
     * Text for the next show; withMessage sets it directly, setMessage only while the dialog is
     * up.
     */
    private CharSequence message;

    private LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the existing instance for the activity, so repeated calls share one dialog and one
     * message.
     */
    public static synchronized LoadingDialog from(Activity activity) {
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Same lock as from, so a removal cannot interleave with a lookup or an
                    // insert.
                    synchronized (LoadingDialog.class) {
                        DIALOGS.remove(a);
                    }
                }
            });
            callbacksRegistered = true;
        }
        LoadingDialog loadingDialog = DIALOGS.get(activity);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            DIALOGS.put(activity, loadingDialog);
        }
        return loadingDialog;
    }

    /**
     * Sets the message off the UI thread and does not update an open dialog, so call show
     * afterwards to apply it.
     */
    public static LoadingDialog withMessage(Activity activity, CharSequence message) {
        LoadingDialog loadingDialog = from(activity);
        loadingDialog.message = message;
        return loadingDialog;
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing or destroyed activity cannot host a dialog window, so show does
                // nothing then.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Reused across shows; since it is not cancelable, back presses do not close it
                // and dismiss must be called.
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    dialog.setCancelable(false);
                }
                dialog.setMessage(message);
                // Showing again while visible only updates the text.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    // Dismiss can throw once the window is gone; that is ignored.
                    try {
                        dialog.dismiss();
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    /** Shows a running download's percent as the message, while the dialog is on screen. */
    public void setProgress(int percent) {
        // Example: 42 becomes the text "42 %".
        setMessage(percent + " %");
    }

    /** Changes the message only while the dialog is showing; otherwise it is dropped. */
    public void setMessage(final CharSequence text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    // The text is also kept, so a later show repeats it.
                    message = text;
                    dialog.setMessage(text);
                }
            }
        });
    }
}
