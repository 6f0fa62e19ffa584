/*
 * An AdRequest whose run loads a native ad with the AdMob native banner unit id, passing 2 as
 * loadNative's second argument.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class SecondaryNativeAdRequest extends AdRequest {

    public SecondaryNativeAdRequest(Context context, Object config, ViewGroup view) {
        super(context, config, view);
    }

    @Override
    public void run() {
        loadNative(AdSettings.admobNativeBannerId, 2);
    }
}
