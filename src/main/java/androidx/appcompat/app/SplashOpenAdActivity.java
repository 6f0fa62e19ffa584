/*
 * An abstract splash screen that shows an app open ad or an interstitial and then calls
 * proceedToMain. Two state listeners record whether each kind of ad failed. showTask tries the
 * open ad first and then the cached interstitial, and both of its callbacks end in proceedToMain.
 * showAd routes by mode and skips the ad on the first launch in listed countries. The open ad
 * manager is a process-wide singleton created lazily in the constructor.
 */
package androidx.appcompat.app;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import unnamed.PermissionUtils;
import unnamed.AdStateListener;
import unnamed.AdNetwork;
import unnamed.AppOpenAdManager;
import unnamed.ImageLoader;
import unnamed.BaseAdDisplay;
import unnamed.AdGate;
import unnamed.AdConfig;
import unnamed.LoadableAd;
import unnamed.AdUnitRegistry;
import unnamed.AdViewHolder;
import unnamed.ActionRunnable;
import unnamed.FirstAdTracker;
import unnamed.ShowAdCallback;

public abstract class SplashOpenAdActivity extends SplashAdActivity {
    public static final int ZERO_VALUE2 = 0;
    public final AppOpenAdManager openAdManager;
    /**
     * Each listener sets its flag on failure and clears it on load, so a true adShowingFirst or
     * adShowingSecond means that ad failed, and showTask or hasOpenAd then skips it.
     */
    public final AdStateListener secondShowListener;
    public final AdStateListener firstShowListener;
    public final Runnable showTask;

    public SplashOpenAdActivity() {
        firstShowListener = new AdStateListener() {
            @Override
            public void onFailed(String ad) {
                adShowingFirst = true;
            }

            @Override
            public void onLoaded() {
                adShowingFirst = false;
            }
        };

        secondShowListener = new AdStateListener() {
            @Override
            public void onFailed(String ad) {
                adShowingSecond = true;
            }

            @Override
            public void onLoaded() {
                adShowingSecond = false;
            }
        };

        // Tries the open ad if its flag is clear and the manager has one loaded. Otherwise it
        // tries the interstitial if hasOpenAd and the show rule pass, and otherwise it calls
        // proceedToMain. Any exception also ends in proceedToMain.
        showTask = new Runnable() {
            public final ShowAdCallback firstAdCallback = new ShowAdCallback() {
                @Override
                public void onShown(AdNetwork network) {
                    logAdShown(1);
                    if (FirstAdTracker.isEnabled(SplashOpenAdActivity.this)) {
                        ImageLoader.putPref(
                                SplashOpenAdActivity.this,
                                "FIRST_AD_SHOWED",
                                "true"
                        );
                    }
                }

                @Override
                public void onFinished(AdNetwork network) {
                    // Delegates to the second callback, so finishing either ad leads to
                    // proceedToMain.
                    secondAdCallback.onFinished(network);
                }
            };

            public final ShowAdCallback secondAdCallback = new ShowAdCallback() {
                @Override
                public void onShown(AdNetwork network) {
                    logAdShown(2);
                    if (FirstAdTracker.isEnabled(SplashOpenAdActivity.this)) {
                        ImageLoader.putPref(SplashOpenAdActivity.this, "FIRST_AD_SHOWED", "true");
                    }
                }

                @Override
                public void onFinished(AdNetwork network) {
                    proceedToMain();
                }
            };

            @Override
            public void run() {
                if (!PermissionUtils.isActivityValid(SplashOpenAdActivity.this)) {
                    return;
                }
                try {
                    if (!adShowingFirst && openAdManager.isLoaded()) {
                        showAd(firstAdCallback, 1);
                        return;
                    }

                    if (hasOpenAd()) {
                        boolean alreadyShowFirstTime = ImageLoader.getBoolPref(
                                SplashOpenAdActivity.this,
                                "FIRST_AD_SHOWED",
                                false
                        );
                        // && binds tighter than ||. The ad shows if the first-ad flag is unset and
                        // requests are not blocked, or if the user is not ad-free and
                        // canShowInterstitial(100, 2) allows it.
                        boolean shouldShow = (!alreadyShowFirstTime && !ImageLoader.isAdRequestBlocked(SplashOpenAdActivity.this)) ||
                                (!AdGate.isAdFree(SplashOpenAdActivity.this)) &&
                                        canShowInterstitial(100, 2);

                        if (shouldShow) {
                            showAd(secondAdCallback, 2);
                            return;
                        }
                    }
                } catch (Throwable ignored) {}
                proceedToMain();
            }
        };

        // Double-checked creation under the class lock, so concurrent constructors share one
        // manager.
        if (AppOpenAdManager.instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (AppOpenAdManager.instance == null) {
                    AppOpenAdManager.instance = new AppOpenAdManager();
                }
            }
        }

        this.openAdManager = AppOpenAdManager.instance;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void reportLoadFailure(
            @Nullable ShowAdCallback adCallback,
            String error
    ) {
        try {
            if (adCallback != null) {
                // Reports the error, then finishes with ADM as the network, so callers move on the
                // same way they do after a shown ad.
                AdNetwork network = AdNetwork.ADM;
                adCallback.onError(error);
                adCallback.onFinished(network);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void onConsentDone() {
        runWhenReady(new ActionRunnable(this, 2));
    }

    /**
     * @inheritDoc
     */
    @Override
    public void loadAd() {
        // The display holder is created only once, so repeated loadAd calls keep the existing one.
        if (this.adDisplay == null) {
            this.adDisplay = new AdViewHolder(this);
        }
        AdUnitRegistry.initialize(this);
        requestConsentInfo();
    }

    /**
     * A callback to navigate users from Splash screen page to app main screen.
     */
    public abstract void proceedToMain();

    public boolean adShowingFirst, adShowingSecond;

    public long showTime;

    /**
     * Check there is CACHED AD or not.
     */
    public final boolean hasOpenAd() {
        // A failed interstitial counts as no ad even if the display reports that one is loaded.
        if (adShowingSecond) {
            return false;
        }

        // Only available if it was loaded before.
        BaseAdDisplay display = splashAdDisplay;
        // The display's ad is cast to LoadableAd; an ad of another type throws, and showTask
        // catches that and proceeds to main.
        return display != null && ((LoadableAd) display.getAd()).isLoaded();
    }

    public final void logAdShown(int ad) {
        if (isAnalyticsEnabled()) {
            try {
                // Mode 1 is the open ad, and any other value counts as an interstitial; each show
                // logs one total event and one per-type event.
                String event = (ad == 1 ? "splash_open_ad_showed" : "splash_interstitials_showed");
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
                // Total all ads
                analytics.logEvent("splash_ad_showed", new Bundle());
                // Total ads of the shown type
                analytics.logEvent(event, new Bundle());

            } catch (Throwable ignored) {}
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {}

    public final void showAd(
            @Nullable ShowAdCallback adCallback,
            @ShowMode int showMode
    ) {
        // ADM is the network given to onFinished in every failure branch below.
        AdNetwork network = AdNetwork.ADM;
        // Users in the restricted countries skip the ad on the first launch.
        boolean isLimited = false;
        try {
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(AdConfig.restrictedCountries) && !TextUtils.isEmpty(country)) {
                // Uses String.contains on the configured string, so a country code such as US
                // matches anywhere in it.
                isLimited = AdConfig.restrictedCountries.contains(country);
            }
        } catch (Throwable ignored) {}

        if (isLimited) {
            // The flag defaults to true and is set to false before the failure is reported, so
            // only the first launch in a restricted country is skipped.
            boolean openFirstTime = ImageLoader.getBoolPref(this, "FIRST_OPEN_APP", true);
            if (openFirstTime) {
                ImageLoader.putPref(this, "FIRST_OPEN_APP", "false");
            }

            if (openFirstTime) {
                reportLoadFailure(adCallback, "Users at tier 1: ad was loaded but no display on the first time you open launcher app");
                return;
            }
        }

        // Mode 3 falls back to the interstitial when no open ad is loaded. Mode 1 reports an error
        // in that case. Mode 2 always uses the interstitial, and any other value is reported as an
        // error.
        if (showMode == 3) {
            if (openAdManager.isLoaded()) {
                openAdManager.show(this, adCallback);
            } else {
                showInterstitialAd(adCallback);
            }
        } else if (showMode == 1) {
            if (openAdManager.isLoaded()) {
                openAdManager.show(this, adCallback);
            } else if (adCallback != null) {
                adCallback.onError("ad was not loaded");
                adCallback.onFinished(network);
            }
        } else if (showMode == 2) {
            showInterstitialAd(adCallback);
        } else if (adCallback != null) {
            adCallback.onError("showMode not correct");
            adCallback.onFinished(network);
        }
    }
}
