// Stand-in for the Pangle SDK (not served here): a banner whose view is a plain empty view; a load succeeds on the main looper.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private View bannerView;
    private PAGBannerAdInteractionListener listener;

    PAGBannerAd(Context context) {
        this.bannerView = new View(context);
    }

    public static void loadAd(String unitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGSdk.postToMain(() -> {
            Context context = PAGSdk.getContext();
            if (context == null) {
                listener.onError(-1, "SDK not initialized");
            } else {
                listener.onAdLoaded(new PAGBannerAd(context));
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        bannerView = null;
        listener = null;
    }
}
