/*
 * Wraps one PangleAppOpenAd and turns its load and show events into the app's own listener types:
 * onLoaded and onFailed for loading, and onShown, onFinished and onError for showing. Both
 * listener arguments may be null, and then those events are dropped.
 */
package unnamed;

import android.app.Activity;

import com.android.ads.bridge.pangle.format.PangleAppOpenAd;

/**
 * Holds the app-open ad shared by all screens: the Pangle app-open ad (unit AdConfig.APP_OPEN_UNIT_ID).
 */
public final class AppOpenAdManager {
    /**
     * Not assigned in this class; volatile makes a write from one thread visible to readers on
     * other threads.
     */
    public static volatile AppOpenAdManager instance;

    public final PangleAppOpenAd ad = new PangleAppOpenAd();

    public boolean isLoaded() {
        return ad.isLoaded();
    }

    /**
     * Available means the same as loaded here; no expiry or other check is added.
     */
    public boolean isAdAvailable() {
        return isLoaded();
    }

    public void load(Activity activity, final AdStateListener listener) {
        ad.loadAd(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(String error) {
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
        });
    }

    public void show(Activity activity, final ShowAdCallback callback) {
        // A dismissal is reported as onFinished, and clicks are not passed on.
        ad.show(activity, new AdShowListener() {
            @Override
            public void onAdShowed(AdNetwork network) {
                if (callback != null) {
                    callback.onShown(network);
                }
            }

            @Override
            public void onAdDismissed(AdNetwork network) {
                if (callback != null) {
                    callback.onFinished(network);
                }
            }

            @Override
            public void onAdShowFailed(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
