/*
 * Loads Pangle banner and native ads into a caller's container and reports each outcome through
 * AdEventReporter. The public entry points map each banner kind to a PAGBannerSize, or each native
 * kind to a unit id from AdSettings, and then delegate to one of two private loaders. Both loaders
 * check context, container, unit id and SDK initialization before requesting, and they report
 * failure and stop at the first check that fails. When an ad loads, its view replaces the
 * container's children and success is reported; clicks are reported from the SDK interaction
 * listener. Banner ads are kept on the container as a view tag under a fixed key, which
 * populateBannerView also writes and adDestroy reads so it can call destroy.
 */
package com.android.ads.bridge.pangle.format;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PangleNativeAdView;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AdBridge;
import unnamed.AdEventReporter;
import unnamed.AdListener;
import unnamed.AdNetwork;
import unnamed.AdSettings;
import unnamed.AdConfigLoader;
import unnamed.AdSlot;
import unnamed.AdSlotChecks;
import unnamed.ImageLoader;
import unnamed.NativeAdBinder;
import unnamed.NativeViewBinder;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Holds no fields of its own, so the only state across calls is the container's tag and the
 * listener's unitId.
 */
public class PangleNativeBanner extends AdBridge {

    /**
     * isNativeBanner chooses between the compact layout filled by populateMediumNativeAdView0 and
     * the large layout filled by populateLargeNativeAdView0. Every failure goes through
     * AdEventReporter.reportFailure with the same tag and container, so callers see one failure
     * path whether a check fails early or the SDK fails later.
     */
    private void addNativeAd(Context context, ViewGroup adContainer, String unitId,
                             boolean isNativeBanner, AdSlot attributes,
                             AdListener listener) {
        AdNetwork tag = AdNetwork.PANGLE;
        // The unit id is stored on the listener before any validation, so even the early failure
        // reports below run with it set; an exception while storing it is swallowed so it cannot
        // stop the load.
        if (listener != null) {
            try {
                listener.unitId = unitId;
            } catch (Throwable ignored) {
            }
        }
        try {
            // TextUtils.isEmpty treats null and "" alike, so either form of a missing unit id ends
            // here before the config lookup runs.
            if (context == null || adContainer == null || TextUtils.isEmpty(unitId)) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Native): Context or AdContainer or UnitID must not be null",
                        listener);
                return;
            }
            // Only ids that AdConfigLoader accepts reach the SDK; all others fail without making a
            // network request.
            if (!AdConfigLoader.isValidAdUnitId(unitId)) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Native): UnitID has not been configured or Invalid", listener);
                return;
            }
            // The SDK must report a successful init before loading; otherwise the load is refused
            // rather than queued.
            if (!PAGSdk.isInitSuccess()) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Native): Please exec PAGSdk.init() before load ad", listener);
                return;
            }
            // The load is asynchronous, so the outer catch only covers exceptions thrown while the
            // request is being started; errors after that arrive through onError or are caught
            // inside onAdLoaded.
            PAGNativeAd.loadAd(unitId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
                // One interaction listener is built per load request and handed to whichever
                // populate method runs; only clicks are reported, while show and dismiss events
                // are ignored.
                private final PAGNativeAdInteractionListener adInteractionListener = new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }

                    @Override
                    public void onAdClicked() {
                        AdEventReporter.reportClick(tag, adContainer, listener);
                    }
                };

                @Override
                public void onError(int code, String message) {
                    AdEventReporter.reportFailure(tag, false, adContainer,
                            "PANGLE (Native), code : " + code + ", msg: " + message, listener);
                }

                @Override
                public void onAdLoaded(PAGNativeAd ad) {
                    try {
                        // The inflater comes from the context captured when addNativeAd was
                        // called, so that context must still be usable when the callback fires.
                        LayoutInflater layoutInflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (layoutInflater == null) {
                            AdEventReporter.reportFailure(tag, false, adContainer,
                                    "PANGLE (Native): LayoutInflater is null for UnifiedNativeAd",
                                    listener);
                            return;
                        }
                        PangleNativeAdView adView;
                        if (isNativeBanner) {
                            int layoutId = NativeAdBinder.chooseLayout(attributes, R.layout.ap_ad_pangle_native_banner, R.layout.ap_ad_pangle_native_banner);
                            // Inflating with attachToRoot false gives the view layout params from
                            // the container without adding it yet, so it is only added after it
                            // has been filled. The cast needs the layout root to be a
                            // PangleNativeAdView; any other root throws and is reported by the
                            // catch below.
                            adView = (PangleNativeAdView) layoutInflater
                                    .inflate(layoutId, adContainer, false);
                            // This runs before the container is cleared, so if filling the view
                            // throws, the container keeps its previous content and only a failure
                            // is reported.
                            populateMediumNativeAdView0(ad, adView, attributes, adInteractionListener);
                        } else {
                            int layoutId = NativeAdBinder.chooseLayout(attributes, R.layout.ap_ad_pangle_native_large, R.layout.ap_ad_pangle_native_large_horizontal);
                            adView = (PangleNativeAdView) layoutInflater
                                    .inflate(layoutId, adContainer, false);
                            populateLargeNativeAdView0(ad, adView, attributes, adInteractionListener);
                        }
                        // Clearing first means the container holds a single ad view after each
                        // successful load.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);
                        // Success is reported only after the view is attached and visible, so a
                        // listener that reacts to it sees the ad on screen.
                        AdEventReporter.reportSuccess(tag, adContainer, ad, listener);
                    } catch (Throwable throwable) {
                        AdEventReporter.reportFailure(tag, false, adContainer,
                                "PANGLE (Native): " + throwable.getMessage(), listener);
                    }
                }
            });
        } catch (Throwable ex) {
            AdEventReporter.reportFailure(tag, false, adContainer,
                    "PANGLE (Native): " + ex.getMessage(), listener);
        }
    }

    /**
     * The size picks the unit id: 300x250 uses the medium banner id, 728x90 the large banner id,
     * and any other size, such as the 320x50 from addBanner, keeps the default banner id. Being
     * static, it depends only on its arguments and AdSettings.
     */
    private static void addPangleBanner(Context context, ViewGroup adContainer, PAGBannerSize size,
                                        AdSlot attributes, AdListener listener) {
        AdNetwork tag = AdNetwork.PANGLE;
        try {
            String unitId = AdSettings.pangleBannerId;
            if (size == PAGBannerSize.BANNER_W_300_H_250) {
                unitId = AdSettings.pangleMediumBannerId;
            } else if (size == PAGBannerSize.BANNER_W_728_H_90) {
                unitId = AdSettings.pangleLargeBannerId;
            }
            // As in addNativeAd, the chosen unit id is placed on the listener before validation so
            // every report below runs with it set.
            if (listener != null) {
                try {
                    listener.unitId = unitId;
                } catch (Throwable ignored) {
                }
            }
            if (context == null || adContainer == null || TextUtils.isEmpty(unitId)) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Banner): Context or AdContainer or UnitID must not be null",
                        listener);
                return;
            }
            if (!AdConfigLoader.isValidAdUnitId(unitId)) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Banner): UnitID has not been configured or Invalid", listener);
                return;
            }
            if (!PAGSdk.isInitSuccess()) {
                AdEventReporter.reportFailure(tag, false, adContainer,
                        "PANGLE (Native): Please exec PAGSdk.init() before load ad", listener);
                return;
            }
            // PAGBannerRequest carries the size, so the ad returned matches the unit id chosen
            // above.
            PAGBannerAd.loadAd(unitId, new PAGBannerRequest(size), new PAGBannerAdLoadListener() {
                // This listener is attached to the ad in both branches of onAdLoaded, so clicks
                // are reported whether the view is attached here or later through
                // populateBannerView.
                private final PAGBannerAdInteractionListener adInteractionListener = new PAGBannerAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdDismissed() {
                    }

                    @Override
                    public void onAdClicked() {
                        AdEventReporter.reportClick(tag, adContainer, listener);
                    }
                };

                @Override
                public void onError(int code, String message) {
                    AdEventReporter.reportFailure(tag, false, adContainer,
                            "PANGLE (Banner), code : " + code + ", msg: " + message, listener);
                }

                @Override
                public void onAdLoaded(PAGBannerAd ad) {
                    // A null ad is sent through onError with code 0, so it follows the same
                    // failure report as an SDK error.
                    if (ad == null) {
                        onError(0, "PAGBannerAd is null");
                        return;
                    }
                    // Only report the loaded ad; the view is attached later via populateBannerView
                    if (AdSlotChecks.skipsInflation(attributes)) {
                        // In this branch the container is left untouched and nothing is stored
                        // under the tag key, so adDestroy cannot find this ad unless
                        // populateBannerView is called with it.
                        ad.setAdInteractionListener(adInteractionListener);
                        AdEventReporter.reportSuccess(tag, adContainer, ad, listener);
                        return;
                    }
                    // The banner view is fetched before the try block, so a null view is reported
                    // as an error and the container is left unchanged.
                    final View bannerView = ad.getBannerView();
                    if (bannerView == null) {
                        onError(0, "Method getBannerView() return null");
                        return;
                    }
                    try {
                        ad.setAdInteractionListener(adInteractionListener);
                        // Any earlier child is removed so the new banner becomes the container's
                        // only child.
                        adContainer.removeAllViews();
                        adContainer.addView(bannerView);
                        adContainer.setVisibility(View.VISIBLE);
                        // Keep the ad on the container so adDestroy can release it
                        adContainer.setTag(268435458, ad);
                        AdEventReporter.reportSuccess(tag, adContainer, ad, listener);
                    } catch (Throwable e) {
                        // Failures while attaching are reported with the banner prefix; the ad
                        // object itself is not destroyed here.
                        AdEventReporter.reportFailure(tag, false, adContainer,
                                "PANGLE (Banner): " + e.getMessage(), listener);
                    }
                }
            });
        } catch (Throwable ex) {
            AdEventReporter.reportFailure(tag, false, adContainer,
                    "PANGLE (Banner): " + ex.getMessage(), listener);
        }
    }

    /**
     * Returns false for null because instanceof is false for null; the catch makes any Throwable
     * end in false as well.
     */
    public static boolean isPAGBannerAd(Object object) {
        try {
            return object instanceof PAGBannerAd;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Same check as isPAGBannerAd, for native ads: null or any other type gives false.
     */
    public static boolean isPAGNativeAd(Object object) {
        try {
            return object instanceof PAGNativeAd;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Fills the large layout: title, body, icon, a full-width media view and the call-to-action,
     * then adds the ad logo at the end edge. The title, icon and call-to-action are registered as
     * clickable and the call-to-action alone goes in the second list, with the given listener
     * receiving clicks; a null listener, as passed by populateLargeNativeAdView, means this class
     * reports no clicks.
     */
    private void populateLargeNativeAdView0(PAGNativeAd pageNativeAd, PangleNativeAdView adView,
                                            AdSlot attributes,
                                            PAGNativeAdInteractionListener adInteractionListener) {
        PAGNativeAdData nativeAdData = pageNativeAd.getNativeAdData();
        TextView titleView = adView.findViewById(R.id.pangle_ad_title);
        ImageView iconView = adView.findViewById(R.id.pangle_ad_icon);
        TextView bodyView = adView.findViewById(R.id.pangle_ad_body);
        TextView callToActionView = adView.findViewById(R.id.pangle_ad_cta);
        FrameLayout mediaContainer = adView.findViewById(R.id.pangle_ad_media);
        FrameLayout adLogoContainer = adView.findViewById(R.id.pangle_ad_choices);
        titleView.setText(nativeAdData.getTitle());
        bodyView.setText(nativeAdData.getDescription());
        PAGImageItem pagImageItem = nativeAdData.getIcon();
        // The icon is loaded only when the SDK gives a non-empty URL; otherwise iconView keeps
        // whatever the layout sets.
        String iconUrl = null;
        if (pagImageItem != null) {
            iconUrl = pagImageItem.getImageUrl();
        }
        if (iconUrl != null && iconUrl.length() > 0) {
            ImageLoader.display(pagImageItem.getImageUrl(), iconView);
        }
        // Old media is removed first, so filling the same view again does not stack media views.
        mediaContainer.removeAllViews();
        View mediaView = nativeAdData.getMediaView();
        // The media view spans the container's width, takes its own height and is centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mediaContainer.addView(mediaView, layoutParams);
        // Text is set only when the SDK provides it, so a null keeps the layout's default label.
        if (nativeAdData.getButtonText() != null) {
            callToActionView.setText(nativeAdData.getButtonText());
        }
        PangleNativeAdView.addAdLogoView(adLogoContainer, nativeAdData.getAdLogoView(), Gravity.END);
        // NativeViewBinder gets null for three view slots, and is called after the SDK fields are
        // set but before registration.
        NativeViewBinder.bind(attributes, adView, iconView, titleView, null, null, null, bodyView, callToActionView);
        pageNativeAd.registerViewForInteraction(adView, Arrays.asList(titleView, iconView, callToActionView), Collections.singletonList(callToActionView), null, adInteractionListener);
    }

    /**
     * Same steps as the large version, except there is no media container and the ad logo is
     * placed at the start edge.
     */
    private void populateMediumNativeAdView0(PAGNativeAd pageNativeAd, PangleNativeAdView adView,
                                             AdSlot attributes,
                                             PAGNativeAdInteractionListener adInteractionListener) {
        PAGNativeAdData nativeAdData = pageNativeAd.getNativeAdData();
        TextView titleView = adView.findViewById(R.id.pangle_ad_title);
        ImageView iconView = adView.findViewById(R.id.pangle_ad_icon);
        TextView bodyView = adView.findViewById(R.id.pangle_ad_body);
        TextView callToActionView = adView.findViewById(R.id.pangle_ad_cta);
        FrameLayout adLogoContainer = adView.findViewById(R.id.pangle_ad_choices);
        titleView.setText(nativeAdData.getTitle());
        bodyView.setText(nativeAdData.getDescription());
        PAGImageItem pagImageItem = nativeAdData.getIcon();
        String iconUrl = null;
        if (pagImageItem != null) {
            iconUrl = pagImageItem.getImageUrl();
        }
        if (iconUrl != null && iconUrl.length() > 0) {
            ImageLoader.display(pagImageItem.getImageUrl(), iconView);
        }
        if (nativeAdData.getButtonText() != null) {
            callToActionView.setText(nativeAdData.getButtonText());
        }
        PangleNativeAdView.addAdLogoView(adLogoContainer, nativeAdData.getAdLogoView(), Gravity.START);
        NativeViewBinder.bind(attributes, adView, iconView, titleView, null, null, null, bodyView, callToActionView);
        pageNativeAd.registerViewForInteraction(adView, Arrays.asList(titleView, iconView, callToActionView), Collections.singletonList(callToActionView), null, adInteractionListener);
    }

    /**
     * The overloads without attributes pass null, so a null AdSlot reaches the loaders and the
     * binder.
     */
    @Override
    public void addBanner(Context context, ViewGroup adContainer, AdListener listener) {
        addBanner(context, adContainer, null, listener);
    }

    @Override
    public void addBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener) {
        // addBanner always requests the 320x50 size, which leaves the default banner unit id in
        // addPangleBanner.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_320_H_50, attributes, listener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup adContainer, AdListener listener) {
        addLargeBanner(context, adContainer, null, listener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener) {
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_728_H_90, attributes, listener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdListener listener) {
        addRectangleBanner(context, adContainer, null, listener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener) {
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_300_H_250, attributes, listener);
    }

    @Override
    public void addNative(Context context, ViewGroup adContainer, AdSlot attributes,
                          AdListener listener) {
        // addNative and addNativeBanner differ only in the unit id and the layout flag they pass.
        addNativeAd(context, adContainer, AdSettings.pangleNativeId, false, attributes, listener);
    }

    @Override
    public void addNativeBanner(Context context, ViewGroup adContainer, AdSlot attributes,
                                AdListener listener) {
        addNativeAd(context, adContainer, AdSettings.pangleNativeBannerId, true, attributes, listener);
    }

    /**
     * Returns true only when the object is a PAGBannerAd with a non-null banner view; any other
     * type, a null view, or an exception such as a null container gives false. Unlike the load
     * path it reports no success and sets no listener, and it stores the ad under the same tag key
     * so adDestroy can release it.
     */
    @Override
    public boolean populateBannerView(Object originalAd, ViewGroup adContainer) {
        try {
            if (originalAd instanceof PAGBannerAd) {
                PAGBannerAd bannerAd = (PAGBannerAd) originalAd;
                View bannerView = bannerAd.getBannerView();
                if (bannerView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(bannerView);
                    adContainer.setTag(268435458, bannerAd);
                    adContainer.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public boolean populateLargeNativeAdView(Object originalAd, PangleNativeAdView adView, AdSlot attributes) {
        try {
            if (originalAd instanceof PAGNativeAd) {
                populateLargeNativeAdView0((PAGNativeAd) originalAd, adView, attributes, null);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public boolean populateMediumNativeAdView(Object originalAd, PangleNativeAdView adView, AdSlot attributes) {
        try {
            // Returns false when the object is not a PAGNativeAd or filling the view throws; a
            // view left partly filled is not reset.
            if (originalAd instanceof PAGNativeAd) {
                populateMediumNativeAdView0((PAGNativeAd) originalAd, adView, attributes, null);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void adDestroy(ViewGroup adContainer) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            try {
                Object tag = adContainer.getTag(268435458);
                if (tag instanceof PAGBannerAd) {
                    ((PAGBannerAd) tag).destroy();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
