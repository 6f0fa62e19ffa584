/*
 * Adapts a Pangle app-open ad to BaseAppOpenAd. loadAd checks the unit ID, stores the caller's
 * load listener and starts a request. The SDK answers through pangleAdLoadListener, which keeps
 * the ad, attaches the interaction listener and notifies the caller. show stores the show listener
 * and displays the ad, and the interaction listener forwards click, shown and dismissed events
 * tagged AdNetwork.PANGLE. A non-null appOpenAd means the ad is loaded; it is cleared on a load
 * error, on dismissal and by adDestroy.
 */
package com.android.ads.bridge.pangle.format;

import android.app.Activity;

import com.android.ads.bridge.pangle.PangleError;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import unnamed.AdConfig;
import unnamed.AdLoadListener;
import unnamed.AdNetwork;
import unnamed.AdShowListener;
import unnamed.BaseAppOpenAd;
import unnamed.AdConfigLoader;

public class PangleAppOpenAd extends BaseAppOpenAd {
    private PAGAppOpenAd appOpenAd;
    private AdLoadListener loadAdListener;
    private AdShowListener showAdListener;

    /**
     * Any Throwable from the SDK query is reported as not initialized.
     */
    public static boolean isInitSuccess() {
        try {
            return PAGSdk.isInitSuccess();
        } catch (Throwable e) {
            return false;
        }
    }

/* Public =====================================================================================*/
    @Override
    public void adDestroy() {
        // After this, late SDK callbacks find null listeners and notify no one.
        appOpenAd = null;
        loadAdListener = null;
        showAdListener = null;
    }

    @Override
    public boolean isLoaded() {
        return appOpenAd != null;
    }

    @Override
    public void loadAd(AdLoadListener loadAdListener) {
        // Fails synchronously, without storing the listener or contacting the SDK.
        if (!AdConfigLoader.isValidAdUnitId(AdConfig.APP_OPEN_UNIT_ID)) {
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdFailedToLoad("PANGLE (AppOpenAd): UnitID has not been configured or Invalid");
                } catch (Throwable ignore) {}
            }
            return;
        }

        try {
            // Stored before the request because the SDK callback reads it. A second loadAd
            // replaces it, so the result of an earlier load still in progress goes to the newer
            // listener.
            this.loadAdListener = loadAdListener;
            PAGAppOpenRequest request = new PAGAppOpenRequest();
            request.setTimeout(5000);
            PAGAppOpenAd.loadAd(AdConfig.APP_OPEN_UNIT_ID, request, pangleAdLoadListener);
        } catch (Throwable e) {
            // Routes exceptions through the same onError path, so the caller gets one failure and
            // appOpenAd is cleared. A null exception message shows as "msg: null".
            pangleAdLoadListener.onError(PangleError.INTERNAL_ERROR.getCode(), e.getMessage());
        }
    }

    @Override
    public void show(Activity activity, AdShowListener showAdListener) {
        if (isLoaded()) {
            try {
                this.showAdListener = showAdListener;
                appOpenAd.show(activity);
            } catch (Throwable e) {
                try {
                    if (showAdListener != null) {
                        // When show throws, appOpenAd is kept, so isLoaded stays true. The caller
                        // still gets a failure followed by dismissed, the same pair as the
                        // not-loaded branch.
                        showAdListener.onAdShowFailed(e.toString());
                        showAdListener.onAdDismissed(AdNetwork.PANGLE);
                    }
                } catch (Throwable ignore) {}
            }
        } else {
            try {
                if (showAdListener != null) {
                    showAdListener.onAdShowFailed("Ad was not loaded");
                    showAdListener.onAdDismissed(AdNetwork.PANGLE);
                }
            } catch (Throwable ignore) {}
        }
    }

/* Private =====================================================================================*/
    private final PAGAppOpenAdLoadListener pangleAdLoadListener = new PAGAppOpenAdLoadListener() {
        @Override
        public void onAdLoaded(PAGAppOpenAd ad) {
            if (ad != null) {
                appOpenAd = ad;
                // Attached before the caller is notified, so a show started inside onAdLoaded
                // still has its events forwarded.
                appOpenAd.setAdInteractionListener(pagAppOpenAdInteractionListener);
                if (loadAdListener != null) {
                    try {
                        loadAdListener.onAdLoaded();
                    } catch (Throwable ignore) {}
                }
            } else {
                // A null ad becomes NULL_OBJECT, which gives the caller "code: 0, msg: Ad was
                // loaded but object returns null".
                PangleError e = PangleError.NULL_OBJECT;
                onError(e.getCode(), e.getMessage());
            }
        }

        @Override
        public void onError(int code, String message) {
            // Drops any ad from an earlier successful load, so isLoaded is false after any failed
            // load.
            appOpenAd = null;
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdFailedToLoad("code: " + code + ", msg: " + message);
                } catch (Throwable ignore) {}
            }
        }
    };

    private final PAGAppOpenAdInteractionListener pagAppOpenAdInteractionListener = new PAGAppOpenAdInteractionListener() {
        @Override
        public void onAdClicked() {
            if (showAdListener != null) {
                try {
                    showAdListener.onAdClicked();
                } catch (Throwable ignore) {}
            }
        }

        @Override
        public void onAdDismissed() {
            // Each ad is shown once; after dismissal, a new loadAd is needed before the next show.
            appOpenAd = null;
            if (showAdListener != null) {
                try {
                    showAdListener.onAdDismissed(AdNetwork.PANGLE);
                } catch (Throwable ignore) {}
            }
        }

        @Override
        public void onAdShowed() {
            if (showAdListener != null) {
                try {
                    showAdListener.onAdShowed(AdNetwork.PANGLE);
                } catch (Throwable ignore) {}
            }
        }
    };
}
