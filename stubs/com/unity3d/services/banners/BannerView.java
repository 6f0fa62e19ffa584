// Stand-in for the Unity Ads SDK (not served here): a banner view; here a plain empty view.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Context context) {
        super(context);
    }

    public void destroy() {}
}
