package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the upgrade screen (activity_inapp_billing), in the order InAppBillingActivity binds them.
 */
public final class ActivityInAppBillingBinding {
    public final View root;
    public final ImageView btnCancel;
    public final ConstraintLayout btnLifeTime;
    public final ConstraintLayout btnMonth;
    public final TextView btnSub;
    public final ConstraintLayout btnYear;
    public final FrameLayout fr1;
    public final FrameLayout fr2;
    public final FrameLayout fr3;
    public final ImageView imgBanner;
    public final ImageView imgLogo;
    public final TextView tvMonthOfYear;
    public final TextView tvPriceLifeTime;
    public final TextView tvPriceMonth;
    public final TextView tvPriceYearly;
    public final TextView tvPrivacy;

    public ActivityInAppBillingBinding(View root, ImageView btnCancel, ConstraintLayout btnLifeTime, ConstraintLayout btnMonth,
                                       TextView btnSub, ConstraintLayout btnYear, FrameLayout fr1, FrameLayout fr2, FrameLayout fr3,
                                       ImageView imgBanner, ImageView imgLogo, TextView tvMonthOfYear, TextView tvPriceLifeTime,
                                       TextView tvPriceMonth, TextView tvPriceYearly, TextView tvPrivacy) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnLifeTime = btnLifeTime;
        this.btnMonth = btnMonth;
        this.btnSub = btnSub;
        this.btnYear = btnYear;
        this.fr1 = fr1;
        this.fr2 = fr2;
        this.fr3 = fr3;
        this.imgBanner = imgBanner;
        this.imgLogo = imgLogo;
        this.tvMonthOfYear = tvMonthOfYear;
        this.tvPriceLifeTime = tvPriceLifeTime;
        this.tvPriceMonth = tvPriceMonth;
        this.tvPriceYearly = tvPriceYearly;
        this.tvPrivacy = tvPrivacy;
    }
}
