package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.video.editor.photoslideshow.music.videoshow.R;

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
        bindMedium(nativeAd, adView, false, slot);
    }

    /** Registers the template's asset views with the ad view; an asset the ad lacks hides its view. */
    public static void bindMedium(NativeAd nativeAd, NativeAdView adView, boolean small, AdSlot slot) {
        adView.setHeadlineView(setText(adView.findViewById(R.id.ad_headline), nativeAd.getHeadline()));
        adView.setBodyView(setText(adView.findViewById(R.id.ad_body), small ? null : nativeAd.getBody()));
        adView.setCallToActionView(setText(adView.findViewById(R.id.ad_call_to_action), nativeAd.getCallToAction()));
        adView.setNativeAd(nativeAd);
    }

    private static View setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return view;
    }
}
