/*
 * Runs one app-open ad step for an AppOpenAdActivity through its static adManager. Mode 0 shows
 * the ad and relays its shown, dismissed and error events to the activity's callback; any other
 * mode starts a fresh load.
 */
package unnamed;

import androidx.appcompat.app.AppOpenAdActivity;

/**
 * Mode 0 shows the app-open ad over the activity with its callback; mode 1 loads a new one.
 */
public final class AppOpenRunnable implements Runnable {
    public final AppOpenAdActivity activity;
    public final int mode;

    public AppOpenRunnable(AppOpenAdActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        final AppOpenAdActivity activity = this.activity;
        if (mode == 0) {
            // Read once here, so events go to the callback the activity held when the runnable
            // ran.
            final AdCallback callback = activity.callback;
            AppOpenAdActivity.adManager.show(activity, new ShowAdCallback() {
                @Override
                public void onShown(AdNetwork network) {
                    callback.onAdShown(network);
                }

                @Override
                public void onFinished(AdNetwork network) {
                    callback.onAdDismissed(network);
                }

                @Override
                public void onError(String error) {
                    callback.onAdError(error);
                }
            });
        } else {
            // A null listener means the load result is reported to no one.
            AppOpenAdActivity.adManager.load(activity, null);
        }
    }
}
