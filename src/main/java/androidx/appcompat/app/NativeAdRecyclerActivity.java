/*
 * Loads native ads into a shared list, retries across networks when a request fails, hands out the
 * loaded ads in rotation, and destroys them with the activity. loadAds picks a network by attempt
 * number, and its failures go to requestHolder. The holder calls loadAds again while attempts
 * remain, and on success it resets the rotation index and the attempt count. populateAd takes ads
 * from loadedAds round-robin and binds them into a layout. maxAdRequests is static, so all
 * instances share it.
 */
package androidx.appcompat.app;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.mad.widget.MediaView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

import unnamed.NativeAdBinder;
import unnamed.AdNetwork;
import unnamed.NativeAdLayouts;
import unnamed.RecyclerAdListener;
import unnamed.RecyclerNativeAdLoadedListener;
import unnamed.ImageLoader;
import unnamed.AdRequestFactory;
import unnamed.BaseAdDisplay;
import unnamed.AdConfig;
import unnamed.AdSettings;
import unnamed.AdNetworkConfig;
import unnamed.VideoPlayer;
import unnamed.AdUnitRegistry;
import unnamed.AdBridgeBase;

public class NativeAdRecyclerActivity extends FlexAdActivity {
    public AdLoader adLoader;
    /**
     * Holds loaded ad objects of mixed types; populateAd reads them in rotation and onDestroy
     * releases each one before emptying the list.
     */
    public final ArrayList loadedAds = new ArrayList();
    /**
     * Grows without bound and is reduced modulo the list size when used; a negative value makes
     * populateAd return false.
     */
    public int nextAdIndex;

    /**
     * Static, so once set it carries over to later activities; loadAds only asks the config for it
     * while it is zero or negative.
     */
    public static int maxAdRequests;
    /**
     * requestLimit keeps the count given to loadAds so retries ask for the same number;
     * attemptCount chooses which configured network is tried and is reset only on success.
     */
    public int requestLimit;
    public int attemptCount;

    /**
     * One holder is reused by every attempt. It stores the latest display, network and caller
     * listener, and it is the listener passed to the ad callbacks and to notifyError.
     */
    public final AdRequestHolder requestHolder = new AdRequestHolder();

    public interface AdRecyclerListener {
        void onAdsLoaded();
        void onAdError(String error);
    }

    /**
     * Loads native ads from the configured networks. A failed request moves
     * on to the next network until the maximum number of requests is reached.
     */
    public final void loadAds(BaseAdDisplay display, int count, AdNetwork lastNetwork, @Nullable AdRecyclerListener listener) {
        if (ImageLoader.isAdRequestBlocked(this)) {
            notifyError(listener, "Invalid ad request.");
            return;
        }

        requestLimit = count;
        if (display == null) {
            notifyError(listener, "BaseAdDisplay must be not null");
            return;
        }

        AdNetworkConfig.getInstance().init(this);
        if (maxAdRequests <= 0) {
            AdNetworkConfig config = (AdNetworkConfig) display.config;
            if (config == null) {
                config = AdNetworkConfig.getInstance();
            }
            maxAdRequests = config.getMaxRequests(false);
        }

        // Forces at least one attempt; for example, a config value of 0 or -3 becomes 1.
        maxAdRequests = maxAdRequests > 0 ? maxAdRequests : 1;

        AdNetworkConfig config = (AdNetworkConfig) display.config;
        if (config == null) {
            config = AdNetworkConfig.getInstance();
        }

        // The current attemptCount is passed in, so a retry can get a different network than the
        // try that failed.
        final AdNetwork network = config.getNetwork(attemptCount, false);
        if (!AdNetwork.isAvailable(network)) {
            notifyError(listener, network.name() + " not found.");
            return;
        }

        // This check runs after the network lookup, so a zero count with an unavailable network
        // reports the network error instead.
        if (count < 1) {
            notifyError(listener, "maxRequest must be greater than 0 and less than 6");
            return;
        }

        // If the config returns the network that just failed, the attempt is counted and reported
        // as ignored through the holder, which retries while requests remain.
        if (lastNetwork != null && lastNetwork == network) {
            requestHolder.display = display;
            requestHolder.network = lastNetwork;
            requestHolder.listener = listener;

            attemptCount++;
            notifyError(requestHolder, network.name() + ": ad ignored");
            return;
        }

        requestHolder.display = display;
        // The network saved here is the current one, so the next retry compares against the
        // network that just failed.
        requestHolder.network = network;
        requestHolder.listener = listener;

        // Counted before the request is sent, so by the time the holder retries, the count already
        // points past the failed network.
        attemptCount ++;

        if (AdSettings.debugLog) {
            ImageLoader.logDebug("NativeAdRecyclerActivity, Ad is loading [net: " + network.name() + ", type: NativeAdRecycler]");
        }

        switch (network) {
            case ADM:
                if (TextUtils.isEmpty(AdConfig.admNativeUnitId)) {
                    notifyError(requestHolder, "ADM (forUnifiedNativeAd): The Context or ViewGroup or Ad Unit Id must not be null");
                    return;
                }
                if (!AdUnitRegistry.isUnitUsed(AdConfig.admNativeUnitId)) {
                    notifyError(requestHolder, "ADM (forUnifiedNativeAd): UnitId is not used");
                    return;
                }

                // ADM takes 1 to 5 ads per load; a count of 6 fails here and goes through the
                // holder to the next attempt.
                if (count < 1 || count > 5) {
                    notifyError(requestHolder, "ADM (forUnifiedNativeAd): maxRequest must be greater than 0 and less than 6");
                    return;
                }

                // A load still in progress returns without any callback to the caller's listener.
                if (adLoader != null && adLoader.isLoading()) {
                    if (AdSettings.debugLog) {
                        ImageLoader.logDebug("Ad is loading or loaded [net: ADM, type: forNativeAd]");
                    }
                    return;
                }

                try {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.admNativeUnitId)
                            // ADM native loaded
                            .forNativeAd(new RecyclerNativeAdLoadedListener(this, requestHolder))
                            // ADM error loading
                            .withAdListener(new RecyclerAdListener(this, requestHolder));

                    adLoader = builder.build();
                    if (count == 1) {
                        adLoader.loadAd(AdRequestFactory.create());
                    } else {
                        adLoader.loadAds(AdRequestFactory.create(), count);
                    }
                } catch (Throwable e) {
                    notifyError(requestHolder, "ADM (forNativeAd): " + e.getMessage());
                }
                break;
            // Networks other than ADM fail through the holder, which moves on to the next attempt.
            default:
                notifyError(requestHolder, network.name() + ": not supported");
                break;
        }
    }

    /**
     * @param adLayout  A {@link ViewGroup} to render the ad view in it or
     *                  was loaded in it as the main content.
     * @param layouts   The layouts used for each ad type.
     * @return          {@code true} if a loaded ad was rendered.
     */
    public final boolean populateAd(ViewGroup adLayout, NativeAdLayouts layouts) {
        Object nextAd = null;
        if (!loadedAds.isEmpty() && nextAdIndex > -1) {
            try {
                // The post-increment followed by modulo rotates through the list; with 3 ads and
                // nextAdIndex 4, ad 1 is used and the index becomes 5.
                nextAd = loadedAds.get(nextAdIndex++ % loadedAds.size());
            } catch (Throwable ignored) {}
        }

        if (nextAd != null) {
            try {
                // Returns the binder's result; a throw while binding is logged when debug logging
                // is on and yields false.
                return NativeAdBinder.bind(this, adLayout, layouts, nextAd);
            } catch (Throwable e) {
                if (AdSettings.debugLog) {
                    ImageLoader.logError(
                            "populateNativeAdsManager: " + e.getMessage()
                    );
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        adLoader = null;

        ArrayList ads = loadedAds;
        if (ads != null && !ads.isEmpty()) {
            for (Object ad : ads) {
                try {
                    // Each ad is first passed to the shared bridge, if one is set, and then
                    // released by its concrete type. Errors are swallowed per ad, so one failing
                    // ad does not stop the rest.
                    if (AdBridgeBase.AdBridge != null) {
                        AdBridgeBase.AdBridge.adDestroy(ad);
                    }

                    if (ad instanceof NativeAdView) {
                        ((NativeAdView) ad).destroy();
                    } else if (ad instanceof AdView) {
                        ((AdView) ad).destroy();
                    } else if (ad instanceof AdManagerAdView) {
                        ((AdManagerAdView) ad).destroy();
                    } else if (ad instanceof BannerView) {
                        ((BannerView) ad).destroy();
                    } else if (ad instanceof androidx.appcompat.mad.widget.NativeAdView) {
                        MediaView mediaView = ((androidx.appcompat.mad.widget.NativeAdView) ad).mediaView;
                        if (mediaView != null) {
                            VideoPlayer player = mediaView.player;
                            if (player != null) {
                                try {
                                    player.release();
                                } catch (Throwable ignored) {}
                                mediaView.player = null;
                            }
                        }
                    }
                } catch (Throwable ignored) {}
            }
        }
        loadedAds.clear();

        super.onDestroy();
    }

    /**
     * When the holder is the listener, this starts a retry instead of reporting a final error.
     */
    public static void notifyError(@Nullable AdRecyclerListener listener, String message) {
        if (AdSettings.debugLog) {
            ImageLoader.logError("NativeAdRecyclerActivity, Ad Failed: " + message);
        }
        if (listener != null) {
            listener.onAdError(message);
        }
    }

    public final class AdRequestHolder implements NativeAdRecyclerActivity.AdRecyclerListener {
        public BaseAdDisplay display;
        public AdNetwork network;
        public NativeAdRecyclerActivity.AdRecyclerListener listener;

        @Override
        public final void onAdError(String error) {
            // Retries with the stored network as lastNetwork so loadAds can spot a repeat; once
            // attempts reach the limit, the caller's listener gets the error.
            if (attemptCount < maxAdRequests) {
                loadAds(display, requestLimit, network, listener);
            }
            else if (listener != null) {
                listener.onAdError(error);
            }
        }

        @Override
        public final void onAdsLoaded() {
            // Clear data & next ad
            nextAdIndex = 0;
            // The next loadAds then starts from the first network, and populateAd from the first
            // ad.
            attemptCount = 0;

            if (listener != null) {
                listener.onAdsLoaded();
            }
        }
    }
}
