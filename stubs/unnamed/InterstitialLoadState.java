// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): the interstitial listener state; its load callback keeps the ad in the loader and tells the listener.
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadState extends AdLoadState {
    public final InterstitialAdLoadCallback loadCallback;

    public InterstitialLoadState(final AdLoader2<? super InterstitialAd> loader) {
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loader.loadedAd = ad;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) listener.onAdFailedToLoad(error.getMessage());
            }
        };
    }
}
