// Stand-in for the Google Mobile Ads SDK (not served here): a loaded native ad; the ads handed out here are empty.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    // The stand-in's ads carry no assets.
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
