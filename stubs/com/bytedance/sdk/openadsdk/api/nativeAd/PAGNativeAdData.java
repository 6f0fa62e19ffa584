// Stand-in for the Pangle SDK (not served here): empty native ad content (no texts, no icon, plain empty views).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;

public class PAGNativeAdData {
    private final View mediaView;
    private final View adLogoView;

    PAGNativeAdData(Context context) {
        this.mediaView = new View(context);
        this.adLogoView = new View(context);
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public PAGImageItem getIcon() {
        return null;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }
}
