// Stand-in for the Pangle mediation adapter of Google Mobile Ads (not served here): its rewarded ad, holding the fields PangleRewardedLoader sets.
package unnamed;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.ads.AdError;

public class PangleRewardedRenderer {
    public LoadCallback loadCallback;
    public Object adCallback;
    public PAGRewardedAd rewardedAd;

    /** The mediation load callback: onSuccess hands back the ad's event callback. */
    public interface LoadCallback {
        Object onSuccess(PangleRewardedRenderer ad);

        void onFailure(AdError error);
    }
}
