// Stand-in for the Unity Ads SDK (not served here): the SCAR interstitial listener, turning Google ad events into load callbacks.
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialListener {
    public final ScarInterstitialAdHandler handler;
    private ScarLoadListener loadListener;
    /**
     * Only load success and failure are passed on here, and the stored handler is never called;
     * the Unity Ads SDK's listener also reports ad opening, closing and clicks to its handler.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            if (loadListener != null) loadListener.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (loadListener != null) loadListener.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    };

    public ScarInterstitialListener(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setLoadListener(ScarLoadListener listener) {
        this.loadListener = listener;
    }
}
