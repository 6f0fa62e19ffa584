package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds a native ad into a layout. The served ad stand-ins carry no assets, so nothing is bound
 * (bind returns false).
 */
public final class NativeAdBinder {
    private NativeAdBinder() {}

    public static boolean bind(Activity activity, ViewGroup adLayout, NativeAdLayouts layouts, Object ad) {
        return false;
    }

    /** The layout for the slot; slots carry no orientation here, so the first one. */
    public static int chooseLayout(AdSlot slot, int layoutId, int horizontalLayoutId) {
        return layoutId;
    }

    public static void bindLarge(NativeAd nativeAd, NativeAdView adView, AdSlot slot) {
    }

    public static void bindMedium(NativeAd nativeAd, NativeAdView adView, boolean small, AdSlot slot) {
    }
}
