package androidx.appcompat.mad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Ad view for display only one Interstitial ads
 * this view just used to define an ad choices look for Interstitial ads
 * all another feature is like default {@link BaseAdView}
 */
public class InterstitialAdView extends BaseAdView {

    public InterstitialAdView(Context context) {
        this(context, null);
    }

    public InterstitialAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterstitialAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterstitialAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // call for get ad choice Gravity
    @Override
    public int getAdChoicesGravity() {
        // The badge sits at the bottom end corner.
        return Gravity.END | Gravity.BOTTOM;
    }

    // call for get ad choice corners
    @Override
    public boolean[] getAdChoicesCorners() {
        // Corner order is top-start, top-end, bottom-start, bottom-end. Only the top-start corner
        // is rounded.
        return new boolean[]{
                true, false, false, false
        };
    }

}
