/*
 * Loads a Pangle rewarded ad for a PangleRewardedRenderer. b() sends a request that carries the ad
 * string for the given ad unit id. Every failure is logged under the adapter tag and passed to the
 * renderer's loadCallback.onFailure, whether it arrives through a() or through the load listener's
 * onError.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

public final class PangleRewardedLoader implements com.google.ads.mediation.pangle.a.a_2 {
    public final PangleRewardedRenderer owner;
    public final String adString;
    public final String adUnitId;

    public PangleRewardedLoader(PangleRewardedRenderer renderer, String str, String str2) {
        this.owner = renderer;
        this.adString = str;
        this.adUnitId = str2;
    }

    @Override
    public final void a(AdError pangleSdkError) {
        Log.w(PangleMediationAdapter.TAG, pangleSdkError.toString());
        this.owner.loadCallback.onFailure(pangleSdkError);
    }

    @Override
    public final void b() {
        PAGRewardedRequest pAGRewardedRequest = new PAGRewardedRequest();
        pAGRewardedRequest.setAdString(this.adString);
        PAGRewardedAd.loadAd(this.adUnitId, pAGRewardedRequest, new PAGRewardedAdLoadListener() {
            @Override
            public final void onAdLoaded(Object obj) {
                PAGRewardedAd ad = (PAGRewardedAd) obj;
                PangleRewardedRenderer renderer = PangleRewardedLoader.this.owner;
                // The renderer is passed to onSuccess, and its return value is stored as
                // adCallback, before rewardedAd is assigned on the next line.
                renderer.adCallback = renderer.loadCallback.onSuccess(renderer);
                PangleRewardedLoader.this.owner.rewardedAd = ad;
            }

            @Override
            public final void onError(int i, String message) {
                // The SDK reports an int code and a message, which are turned into an AdError so
                // this path logs and reports the same way as a().
                AdError error = ViewFinder.createAdError(i, message);
                Log.w(PangleMediationAdapter.TAG, error.toString());
                PangleRewardedLoader.this.owner.loadCallback.onFailure(error);
            }
        });
    }
}
