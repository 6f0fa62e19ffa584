package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.PangleNativeAdView;

/**
 * A network bridge that loads banner and native ads into a caller's container.
 */
public abstract class AdBridge {

    public abstract void addBanner(Context context, ViewGroup adContainer, AdListener listener);

    public abstract void addBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener);

    public abstract void addLargeBanner(Context context, ViewGroup adContainer, AdListener listener);

    public abstract void addLargeBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener);

    public abstract void addRectangleBanner(Context context, ViewGroup adContainer, AdListener listener);

    public abstract void addRectangleBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener);

    public abstract void addNative(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener);

    public abstract void addNativeBanner(Context context, ViewGroup adContainer, AdSlot attributes, AdListener listener);

    public abstract boolean populateBannerView(Object originalAd, ViewGroup adContainer);

    public abstract boolean populateLargeNativeAdView(Object originalAd, PangleNativeAdView adView, AdSlot attributes);

    public abstract boolean populateMediumNativeAdView(Object originalAd, PangleNativeAdView adView, AdSlot attributes);

    public abstract void adDestroy(ViewGroup adContainer);
}
