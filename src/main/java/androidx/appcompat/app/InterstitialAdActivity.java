package androidx.appcompat.app;

import androidx.appcompat.mad.widget.FrameAdLayout;

import java.util.List;

import unnamed.AdCallback;
import unnamed.AdListener;
import unnamed.AdNetwork;
import unnamed.AdOptions;
import unnamed.AdPlacement;
import unnamed.AdSupport;
import unnamed.BaseAdDisplay;
import unnamed.ShowAdCallback;

/**
 * Link of the ad activity chain between ExitAdActivity and CleverAdActivity: the splash hooks
 * and the app's interstitial, banner and exit calls.
 */
public class InterstitialAdActivity extends ExitAdActivity {
    public BaseAdDisplay splashAdDisplay;

    /**
     * Networks used for the splash ads, in order.
     */
    public List<AdNetwork> getDefaultAdTypes() {
        return AdNetwork.defaults();
    }

    public List<AdNetwork> getAdTypes() {
        return getDefaultAdTypes();
    }

    /**
     * Checks the device and configuration before the splash ads load.
     */
    public void checkAdEnvironment() {
    }

    /**
     * Called once the ad start time has been reached.
     */
    public void onAdStartReached() {
    }

    /**
     * Runs the task on the UI thread once the ad environment is checked, while this activity is
     * alive.
     */
    public final void runWhenReady(Runnable runnable) {
        checkAdEnvironment();
        runOnMain(runnable);
    }

    public final boolean isAnalyticsEnabled() {
        return isAdAllowed();
    }

    public final boolean canShowInterstitial(int range, int divisor) {
        return isWithinLimit(range, divisor);
    }

    /**
     * Shows the interstitial; the callback always ends with onFinished.
     */
    public final void showInterstitialAd(final ShowAdCallback adCallback) {
        showAd(new AdCallback() {
            @Override
            public void onAdShown(AdNetwork adNetwork) {
                if (adCallback != null) {
                    adCallback.onShown(adNetwork);
                }
            }

            @Override
            public void onAdDismissed(AdNetwork adNetwork) {
                if (adCallback != null) {
                    adCallback.onFinished(adNetwork);
                }
            }

            @Override
            public void onAdError(String error) {
                if (adCallback != null) {
                    adCallback.onError(error);
                }
            }
        }, true);
    }

    /**
     * Shows the interstitial when the pacing allows it.
     *
     * @return true if an ad show was started
     */
    public final boolean showInterstitialAd() {
        if (adDisplay == null || shouldSkipAd() || !isAdExpired()) {
            return false;
        }
        showAd(new AdCallback() {
        }, true);
        return true;
    }

    public void reportLoadFailure(ShowAdCallback adCallback, String error) {
        if (adCallback != null) {
            try {
                adCallback.onError(error);
                adCallback.onFinished(AdNetwork.NONE);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Logs the exit and closes this screen.
     */
    public final void exitApp() {
        logExit();
        finish();
    }

    /**
     * Banner form of loadNativeAd: template banner first, then a banner request into the
     * monetize view.
     */
    public final void loadBannerAd(FrameAdLayout frameAdLayout, AdPlacement adPlacement, AdListener adListener) {
        AdOptions.Builder builder = new AdOptions.Builder();
        builder.placement = adPlacement;
        builder.adListener = adListener;
        AdOptions adOptions = new AdOptions(builder);
        if (AdSupport.isAdDisabled(this)) {
            frameAdLayout.postShimmerRemoval();
            return;
        }
        if (shouldSkipAd()) {
            frameAdLayout.postShimmerRemoval();
        } else {
            frameAdLayout.setDefaultShimmerTimeout();
        }
        showBannerAd(1, frameAdLayout.getTemplateView(), adOptions);
        requestAdWithOptions(frameAdLayout.getMonetizeView(), adOptions);
    }
}
