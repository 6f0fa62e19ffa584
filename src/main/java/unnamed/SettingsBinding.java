/*
 * Keeps the settings screen's views as final fields so SettingsActivity can wire the action rows
 * and pro banner without further lookups; it holds no state beyond these references.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings screen (activity_settings), in the order SettingsActivity binds them.
 */
public final class SettingsBinding {
    public final LinearLayout root;
    public final ConstraintLayout proBanner;
    /**
     * The six action rows are plain TextViews; any click handling is attached to them from outside
     * this class.
     */
    public final TextView feedbackButton;
    public final TextView moreAppsButton;
    public final TextView privacyPolicyButton;
    public final TextView rateButton;
    public final TextView shareButton;
    public final TextView upgradeButton;
    public final ImageView proImage;
    /**
     * The included ad layout's own binding rather than a single view.
     */
    public final AdLayoutBinding adLayout;
    public final Toolbar toolbar;

    /**
     * Arguments are stored in declaration order; swapping two of the six TextView arguments still
     * compiles but binds the wrong row to the wrong field.
     */
    public SettingsBinding(LinearLayout root, ConstraintLayout proBanner, TextView feedbackButton, TextView moreAppsButton,
                           TextView privacyPolicyButton, TextView rateButton, TextView shareButton, TextView upgradeButton,
                           ImageView proImage, AdLayoutBinding adLayout, Toolbar toolbar) {
        this.root = root;
        this.proBanner = proBanner;
        this.feedbackButton = feedbackButton;
        this.moreAppsButton = moreAppsButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.rateButton = rateButton;
        this.shareButton = shareButton;
        this.upgradeButton = upgradeButton;
        this.proImage = proImage;
        this.adLayout = adLayout;
        this.toolbar = toolbar;
    }
}
