package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdSlot adSlot;
    public final ViewGroup container;
    public final Context context;
    public final int layoutType;
    public final NativeAdCallback callback;

    public NativeAdLoadedListener(Context context, ViewGroup container, int layoutType, AdSlot adSlot, AdManager.NativeCallback callback) {
        this.adSlot = adSlot;
        this.container = container;
        this.callback = callback;
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdNetwork network = AdNetwork.ADM;
        // A slot that skips inflation gets the ad handed over without changing the container.
        if (AdSlotChecks.skipsInflation(adSlot)) {
            ImageLoader.onNativeAdReady(network, container, nativeAd, callback);
        } else {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                if (inflater != null) {
                    NativeAdView adView;

                    // layoutType 3 uses the large layouts. Any other value uses the medium layout,
                    // and bindMedium receives whether layoutType is 2.
                    if (layoutType == 3) {
                        // The view is inflated unattached, so it joins the container only after
                        // binding.
                        adView = (NativeAdView) inflater.inflate(
                                NativeAdBinder.chooseLayout(adSlot,
                                        AdLayouts.ap_ad_unified_large,
                                        AdLayouts.ap_ad_unified_large_horizontal),
                                container,
                                false
                        );
                        NativeAdBinder.bindLarge(nativeAd, adView, adSlot);
                    } else {
                        adView = (NativeAdView) inflater.inflate(
                                NativeAdBinder.chooseLayout(adSlot,
                                        AdLayouts.ap_ad_unified_medium,
                                        AdLayouts.ap_ad_unified_medium),
                                container,
                                false
                        );
                        NativeAdBinder.bindMedium(nativeAd, adView, layoutType == 2, adSlot);
                    }

                    // Clears earlier content, so the container holds only this ad.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    ImageLoader.onNativeAdReady(network, container, nativeAd, callback);
                } else {
                    ImageLoader.onNativeAdFailed(network, false, container, "ADM (NativeUnified): LayoutInflater is null for UnifiedNativeAd", callback);
                }
            } catch (Throwable e) {
                ImageLoader.onNativeAdFailed(network, false, container, "ADM (NativeUnified): " + e.getMessage(), callback);
            }
        }
    }
}
