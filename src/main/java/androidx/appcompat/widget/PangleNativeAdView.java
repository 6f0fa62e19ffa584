/*
 * Frame layout that hosts a native express ad and offers helpers to lay the ad's logo view over
 * it. The static helper adds the logo at its natural size, with the given gravity, to any
 * ViewGroup. The instance overloads target this view, and the one-argument form uses the top-end
 * corner.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 穿山甲 Native Express View
 */
public class PangleNativeAdView extends FrameLayout {

    public PangleNativeAdView(Context context) {
        this(context, null);
    }

    public PangleNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PangleNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PangleNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 添加 Pangle 广告的 Logo
     *
     * @param adLogoView 广告 Logo 的 View
     */
    public static void addAdLogoView(ViewGroup adView, View adLogoView, int gravity) {
        // A null logo is ignored. Failures while adding, such as a logo that already has a parent,
        // are swallowed.
        if (adLogoView != null) {
            try {
                // LayoutParams here is FrameLayout's nested class, inherited by this view, which
                // is why it can carry a gravity.
                adView.addView(adLogoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
            } catch (Throwable ignored) { }
        }
    }

    /**
     * {@link PangleNativeAdView#addAdLogoView(ViewGroup, View, int)}
     */
    public void addAdLogoView(View adLogoView, int gravity) {
        addAdLogoView(this, adLogoView, gravity);
    }

    /**
     * {@link PangleNativeAdView#addAdLogoView(ViewGroup, View, int)}
     */
    public void addAdLogoView(View adLogoView) {
        addAdLogoView(adLogoView, Gravity.END | Gravity.TOP);
    }
}
