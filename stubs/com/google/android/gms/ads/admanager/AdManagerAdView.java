// Stand-in for the Google Mobile Ads SDK (not served here): an Ad Manager banner view; here a plain empty view.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

public class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
