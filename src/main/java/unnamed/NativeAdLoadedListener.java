/*
 * Places a loaded native ad into a container. Unless AdSlotChecks.skipsInflation says to skip, it
 * inflates a large or medium NativeAdView chosen by layoutType and the slot, binds the ad through
 * NativeAdBinder, makes that view the container's only child and shows the container. Both paths
 * report onAdLoaded with network ADM to the optional callback. A missing LayoutInflater or any
 * thrown error goes to ImageLoader.reportAdError with a message instead.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.video.editor.photoslideshow.music.videoshow.R;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdSlot adSlot;
    public final ViewGroup container;
    public final Context context;
    public final int layoutType;
    public final AdListener callback;

    public NativeAdLoadedListener(Context context, ViewGroup container, int layoutType, AdSlot adSlot, AdListener callback) {
        this.adSlot = adSlot;
        this.container = container;
        this.callback = callback;
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdNetwork network = AdNetwork.ADM;
        // In the skip case the callback is told the ad loaded, with no layout inflated and the
        // container left unchanged.
        if (AdSlotChecks.skipsInflation(adSlot)) {
            reportReady(network, container, callback);
        } else {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                if (inflater != null) {
                    NativeAdView adView;

                    // Type 3 uses the large layout, with chooseLayout picking between its two
                    // variants by slot. Any other type uses the medium layout, and whether the
                    // type is 2 is passed to the medium binder as a flag.
                    if (layoutType == 3) {
                        // Inflated against the container for its layout params but not attached,
                        // so the old views can be removed before it is added.
                        adView = (NativeAdView) inflater.inflate(
                                NativeAdBinder.chooseLayout(adSlot,
                                        R.layout.ap_ad_unified_large,
                                        R.layout.ap_ad_unified_large_horizontal),
                                container,
                                false
                        );
                        NativeAdBinder.bindLarge(nativeAd, adView, adSlot);
                    } else {
                        adView = (NativeAdView) inflater.inflate(
                                NativeAdBinder.chooseLayout(adSlot,
                                        R.layout.ap_ad_unified_medium,
                                        R.layout.ap_ad_unified_medium),
                                container,
                                false
                        );
                        NativeAdBinder.bindMedium(nativeAd, adView, layoutType == 2, adSlot);
                    }

                    // Removes whatever was shown before, so the container holds only this ad view.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    reportReady(network, container, callback);
                } else {
                    ImageLoader.reportAdError(network, false, container, "ADM (NativeUnified): LayoutInflater is null for UnifiedNativeAd", callback);
                }
            } catch (Throwable e) {
                ImageLoader.reportAdError(network, false, container, "ADM (NativeUnified): " + e.getMessage(), callback);
            }
        }
    }

    /** Tells the listener the ad is in (or handed over for) the container. */
    private static void reportReady(AdNetwork network, ViewGroup container, AdListener callback) {
        if (callback != null) {
            callback.onAdLoaded(network, container, null);
        }
    }
}
