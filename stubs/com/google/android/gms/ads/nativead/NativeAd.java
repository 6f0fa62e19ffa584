// Stand-in for the Google Mobile Ads SDK (not served here): a loaded native ad; the ads handed out here are empty.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
