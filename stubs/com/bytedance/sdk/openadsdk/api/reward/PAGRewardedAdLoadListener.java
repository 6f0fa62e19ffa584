// Stand-in for the Pangle SDK (not served here): rewarded ad load callbacks (the loaded ad comes as Object, as the caller overrides it).
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
