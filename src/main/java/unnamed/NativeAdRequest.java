/*
 * Starts a native ad load with the AdMob native unit id from AdSettings when the request is run.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class NativeAdRequest extends AdRequest {

    public NativeAdRequest(Context context, Object config, ViewGroup view) {
        super(context, config, view);
    }

    @Override
    public void run() {
        loadNative(AdSettings.admobNativeId, 3);
    }
}
