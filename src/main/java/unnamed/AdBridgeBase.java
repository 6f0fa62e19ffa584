/*
 * Loads one ad bridge implementation by reflection when the class initializes and exposes it
 * through the static AdBridge field. If loading, construction or the cast fails for any reason,
 * the Throwable is swallowed and AdBridge stays null, so callers must check it before calling any
 * of the abstract methods.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

public abstract class AdBridgeBase {

    public static final AdBridgeBase AdBridge;
    private static final String CLASS_NAME = "com.android.ads.bridge.facebook.FanAdBridge";

    static {
        AdBridge = newInstance();
    }

    private static synchronized AdBridgeBase newInstance() {
        AdBridgeBase adBridgeBase = null;
        try {
            return (AdBridgeBase) Class.forName(CLASS_NAME).getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            // DO NOTHING.
        }
        return adBridgeBase;
    }

    public abstract boolean hasAdView(View adView);
    public abstract CharSequence getSocialContext(Bundle customExtras);
    public abstract boolean isFacebookAdapter(String adapterClassName);
    public abstract AdRequest.Builder newNativeBannerAdRequestBuilder();
    public abstract void adDestroy(Object ad);
}
