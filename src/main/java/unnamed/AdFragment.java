/*
 * Base fragment that shares or builds an AdViewHolder and drives interstitial ads through it.
 * onCreate takes the holder from an AdActivity host or builds one with setupAd. The lifecycle
 * callbacks then pause, resume and destroy the ads keyed by adTags. loadAndShowAd decides whether
 * an ad is due and hands off to showAd, whose callback logs each shown ad to Firebase Analytics.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AdActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ConcurrentHashMap;

public class AdFragment extends BaseFragment {
    public final ConcurrentHashMap adTags = new ConcurrentHashMap();
    public AdViewHolder adManager;
    /**
     * Stays true until setupAd has built and loaded a holder of this fragment's own, and a holder
     * taken from the host leaves it true; it is passed to pause and resume and gates the state
     * save and restore calls.
     */
    public boolean needsInit = true;

    public abstract class AdCallback extends unnamed.AdCallback {
        @Override
        public final void onAdShown(AdNetwork network) {
            AdFragment fragment = AdFragment.this;
            // Logs only when ads are on and either no expiry is set (zero or less) or the current
            // time has reached it; logging failures are swallowed and never leave onAdShown.
            boolean shouldShow = AdSettings.adsEnabled && (AdSettings.expiryTime <= 0 || System.currentTimeMillis() >= AdSettings.expiryTime);
            if (shouldShow) {
                // The event carries the network's ad_name, and a null network logs the same event
                // with no parameters.
                if (network != null) {
                    FragmentActivity activity = fragment.activity;
                    String adName = network.adName;
                    try {
                        Bundle params = new Bundle();
                        params.putString("ad_name", adName);
                        FirebaseAnalytics.getInstance(activity).logEvent("interstitials_showed", params);
                    } catch (Throwable ignored) {}
                } else {
                    FragmentActivity activity = fragment.activity;
                    try {
                        Bundle params = new Bundle();
                        FirebaseAnalytics.getInstance(activity).logEvent("interstitials_showed", params);
                    } catch (Throwable ignored) {}
                }
            }
        }
    }

    public final void loadAndShowAd(unnamed.AdCallback callback) {
        boolean shouldShow = false;
        if (adManager != null) {
            InterstitialAdManager adDisplay = (InterstitialAdManager) adManager.getAdManager();
            // An ad is due once an earlier impression exists and delayMillis has passed since it:
            // with the last impression at 1000 ms, now at 31000 and a delay of 30000, 30000 >=
            // 30000 gives true, while a time of 0 fails.
            shouldShow = adDisplay.lastImpressionTime > 0L && System.currentTimeMillis() - adDisplay.lastImpressionTime >= AdSettings.delayMillis;
        }
        if (!shouldShow) {
            // Otherwise the holder's own check against the width and height limits decides, and
            // with no holder the result stays false.
            shouldShow = adManager != null && adManager.shouldShowAd(AdSettings.limitWidth, AdSettings.limitHeight);
        }
        showAd(callback, shouldShow);
    }

    public final void showAd(unnamed.AdCallback callback, boolean shouldShow) {
        // Without a manager the callback still gets an error and then onAdDismissed(NONE), so callers
        // waiting for the finish call go on.
        if (adManager == null) {
            try {
                AdNetwork none = AdNetwork.NONE;
                callback.onAdError("AdDisplay is null");
                callback.onAdDismissed(none);
            } catch (Throwable ignored) {}
        } else {
            ((InterstitialAdManager) adManager.getAdManager()).showAd(activity, callback, shouldShow, null);
        }
    }

    public void setupAd() {
        adManager = new AdViewHolder(activity);
        FragmentActivity host = activity;
        if (host != null && host instanceof AdActivity) {
            try {
                AdActivity contextProvider = (AdActivity) host;
            } catch (Throwable ignored) {}
        }
        adManager.loadAd(activity, null);
        needsInit = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity host = activity;
        boolean isActivityValid = host != null;
        // A host AdActivity lends its holder, and setupAd runs only when that holder is null and a
        // host exists.
        if (isActivityValid && host instanceof AdActivity) {
            adManager = ((AdActivity) host).adDisplay;
        }
        if (adManager == null && isActivityValid) {
            setupAd();
        }
    }

    @Override
    public void onPause() {
        if (adManager != null) {
            adManager.pauseAds(adTags, needsInit);
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (adManager != null && !needsInit) {
            adManager.getAdManager();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        if (adManager != null && !needsInit) {
            adManager.getAdManager();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public final void onResume() {
        if (adManager != null) {
            adManager.resumeAds(adTags, needsInit);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            // destroyAds is static and keyed only by adTags; the null check skips it when no
            // holder was ever attached.
            AdViewHolder.destroyAds(adTags);
        }
        super.onDestroy();
    }
}
