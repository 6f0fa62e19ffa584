// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): the rewarded listener state; its load callback keeps the ad in the loader and tells the listener.
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadState extends AdLoadState {
    public final RewardedAdLoadCallback loadCallback;

    public RewardedLoadState(final AdLoader2<? super RewardedAd> loader) {
        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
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
