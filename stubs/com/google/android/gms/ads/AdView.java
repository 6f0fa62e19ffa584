// Stand-in for the Google Mobile Ads SDK (not served here): a banner ad view; here a plain empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
