package androidx.appcompat.mad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;

/**
 * Ad view for display only one Banner ads
 * this view just used to define an ad choices look for banner ads
 * all another feature is like default {@link NativeAdView}
 */
public class BannerAdView extends NativeAdView {

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // call for get ad choice corners
    @Override
    public boolean[] getAdChoicesCorners() {
        // Corner order is top-start, top-end, bottom-start, bottom-end. Only the top-end corner is
        // rounded.
        return new boolean[]{false, true, false, false};
    }

    // call for get ad choice background color
    @ColorInt
    @Override
    public int getAdChoicesBackgroundColor() {
        // Black at alpha 0xA0, so the badge is partly transparent.
        return 0xA0000000;
    }

    // call for get ad choice Gravity
    @Override
    public int getAdChoicesGravity() {
        // Places the badge at the bottom start corner, on the left in LTR and on the right in RTL.
        return Gravity.START | Gravity.BOTTOM;
    }

    // call for get ad choice icon Tint
    @ColorInt
    @Override
    public int getAdChoicesTintColor() {
        // A non-zero value, so the icon is tinted.
        return 0XFF00FFFF;
    }

}
