/*
 * Adapts a Pangle interstitial ad to BaseInterstitialAd with the same flow as the app-open
 * adapter. loadAd validates the unit ID, stores the load listener and requests an ad, and
 * pangleAdLoadListener keeps a non-null ad, attaches the interaction listener and notifies the
 * caller. show stores the show listener and displays the ad, and interaction events are forwarded
 * tagged AdNetwork.PANGLE. A non-null mPagInterstitialAd is the loaded state, cleared on error, on
 * dismissal or by adDestroy. Every call into a caller listener is wrapped, so its exceptions never
 * reach the SDK.
 */
package com.android.ads.bridge.pangle.format;

import android.app.Activity;

import com.android.ads.bridge.pangle.PangleError;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import unnamed.AdConfig;
import unnamed.AdLoadListener;
import unnamed.AdNetwork;
import unnamed.AdShowListener;
import unnamed.BaseInterstitialAd;
import unnamed.AdConfigLoader;

public class PangleInterstitialAd extends BaseInterstitialAd {
    private PAGInterstitialAd mPagInterstitialAd;
    private AdLoadListener loadAdListener;
    private AdShowListener showAdListener;

    /**
     * Factory that returns a fresh adapter with no ad and no listeners.
     */
    public static PangleInterstitialAd newInstance() {
        return new PangleInterstitialAd();
    }

    /**
     * Returns false instead of propagating if the SDK status check throws.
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
        // Listeners are nulled so late SDK callbacks forward nothing. A load that finishes after
        // this can still set mPagInterstitialAd.
        mPagInterstitialAd = null;
        loadAdListener = null;
        showAdListener = null;
    }

    @Override
    public boolean isLoaded() {
        return mPagInterstitialAd != null;
    }

    @Override
    public void loadAd(AdLoadListener loadAdListener) {
        // An invalid unit ID fails synchronously and leaves the stored listener unchanged.
        if (!AdConfigLoader.isValidAdUnitId(AdConfig.INTERSTITIAL_UNIT_ID)) {
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdFailedToLoad("PANGLE (Interstitial): UnitID has not been configured or Invalid");
                } catch (Throwable ignore) {}
            }
            return;
        }

        try {
            this.loadAdListener = loadAdListener;
            // No timeout is set here, unlike the app-open request's 5000 ms.
            PAGInterstitialRequest request = new PAGInterstitialRequest();
            PAGInterstitialAd.loadAd(AdConfig.INTERSTITIAL_UNIT_ID, request, pangleAdLoadListener);
        } catch (Throwable e) {
            // Exceptions while starting the load use the same onError path. It clears any earlier
            // ad and reports "code: 900, msg: " followed by the exception message.
            pangleAdLoadListener.onError(PangleError.INTERNAL_ERROR.getCode(), e.getMessage());
        }
    }

    @Override
    public void show(Activity activity, AdShowListener showAdListener) {
        if (isLoaded()) {
            try {
                // Set before show so that SDK interaction events reach this caller. It replaces
                // any listener from an earlier show.
                this.showAdListener = showAdListener;
                mPagInterstitialAd.show(activity);
            } catch (Throwable e) {
                try {
                    if (showAdListener != null) {
                        // When show throws, the ad is kept, so isLoaded stays true and show can be
                        // tried again.
                        showAdListener.onAdShowFailed(e.toString());
                        showAdListener.onAdDismissed(AdNetwork.PANGLE);
                    }
                } catch (Throwable ignore) {}
            }
        } else {
            try {
                if (showAdListener != null) {
                    // When the ad is not loaded, the caller gets a failure followed by dismissed,
                    // the same pair as a show that throws.
                    showAdListener.onAdShowFailed("Ad load failed");
                    showAdListener.onAdDismissed(AdNetwork.PANGLE);
                }
            } catch (Throwable ignore) {}
        }
    }

/* Private =====================================================================================*/
    private final PAGInterstitialAdLoadListener pangleAdLoadListener = new PAGInterstitialAdLoadListener() {
        @Override
        public void onAdLoaded(PAGInterstitialAd ad) {
            if (ad != null) {
                mPagInterstitialAd = ad;
                // The interaction listener is attached before the caller hears of the load, so an
                // immediate show is tracked.
                mPagInterstitialAd.setAdInteractionListener(pangleInterstitialAdInteractionListener);
                if (loadAdListener != null) {
                    try {
                        loadAdListener.onAdLoaded();
                    } catch (Throwable ignore) {}
                }
            } else {
                PangleError e = PangleError.NULL_OBJECT;
                // A null ad is reported as NULL_OBJECT instead of being counted as loaded.
                onError(e.getCode(), e.getMessage());
            }
        }

        @Override
        public void onError(int code, String message) {
            // A failed load leaves the adapter unloaded even if a previous load had succeeded.
            mPagInterstitialAd = null;
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdFailedToLoad("code: " + code + ", msg: " + message);
                } catch (Throwable ignore) {}
            }
        }
    };

    private final PAGInterstitialAdInteractionListener pangleInterstitialAdInteractionListener = new PAGInterstitialAdInteractionListener() {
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
            // Dismissal ends this ad's use; isLoaded stays false until another load succeeds.
            mPagInterstitialAd = null;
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
