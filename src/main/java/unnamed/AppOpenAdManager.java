package unnamed;

import android.app.Activity;

/**
 * Holds the app-open ad shared by all screens. No app-open ad source is served here, so no ad is
 * ever loaded: loads report a failure and shows finish at once.
 */
public final class AppOpenAdManager {
    public static volatile AppOpenAdManager instance;

    public Object ad;

    public boolean isLoaded() {
        return ad != null;
    }

    public boolean isAdAvailable() {
        return isLoaded();
    }

    public void load(Activity activity, AdStateListener listener) {
        if (listener != null) {
            listener.onFailed("App open ad is not available");
        }
    }

    public void show(Activity activity, ShowAdCallback callback) {
        if (callback != null) {
            callback.onError("App open ad is not loaded");
            callback.onFinished(AdNetwork.NONE);
        }
    }
}
