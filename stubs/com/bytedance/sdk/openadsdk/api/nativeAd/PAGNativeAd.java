// Stand-in for the Pangle SDK (not served here): an empty native ad; a load succeeds on the main looper.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData data;
    private PAGNativeAdInteractionListener listener;

    PAGNativeAd(Context context) {
        this.data = new PAGNativeAdData(context);
    }

    public static void loadAd(String unitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGSdk.postToMain(() -> {
            Context context = PAGSdk.getContext();
            if (context == null) {
                listener.onError(-1, "SDK not initialized");
            } else {
                listener.onAdLoaded(new PAGNativeAd(context));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    /**
     * This only stores the listener and attaches nothing to the given views, while the Pangle SDK
     * registers click and impression handling on them.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        this.listener = listener;
    }
}
