/*
 * Appends every native ad the activity's loader delivers to the activity's shared loadedAds list,
 * then decides whether the batch is over.
 */
package unnamed;

import androidx.appcompat.app.NativeAdRecyclerActivity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Caches each loaded native ad; once the loader is done, tells the request holder.
 */
public final class RecyclerNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdRecyclerActivity activity;
    public final NativeAdRecyclerActivity.AdRecyclerListener holder;

    public RecyclerNativeAdLoadedListener(NativeAdRecyclerActivity activity, NativeAdRecyclerActivity.AdRecyclerListener holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.loadedAds.add(nativeAd);
        // While the loader still reports it is loading, more ads are pending and the holder waits;
        // with no loader set, the holder is told at once.
        if (activity.adLoader == null || !activity.adLoader.isLoading()) {
            holder.onAdsLoaded();
        }
    }
}
