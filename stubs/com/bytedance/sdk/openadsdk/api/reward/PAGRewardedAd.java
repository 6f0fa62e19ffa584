// Stand-in for the Pangle SDK (not served here): an empty rewarded ad; a load succeeds on the main looper.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGRewardedAd {
    public static void loadAd(String unitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGSdk.postToMain(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }
}
