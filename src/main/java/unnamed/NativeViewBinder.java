package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies a placement's look to the asset views of a native ad layout. Placements carry no look
 * here (AdSlot is empty), so the layout's own styling stays.
 */
public final class NativeViewBinder {
    private NativeViewBinder() {}

    public static void bind(AdSlot slot, ViewGroup adView, ImageView iconView, TextView titleView,
                            View advertiserView, View ratingView, View priceView,
                            TextView bodyView, TextView callToActionView) {
    }
}
