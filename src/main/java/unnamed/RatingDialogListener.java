package unnamed;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.jalvomex.editor.slideshow.activity.MenuActivity;

/**
 * Callback of the rating dialog opened by the menu's Back: once the user rated or chose exit,
 * the app is left.
 */
public final class RatingDialogListener implements RatingDialogCallback {
    public final MenuActivity activity;
    public final int kind;

    public RatingDialogListener(MenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRatingDialogDismissed(SmartAppRatingDialog1 dialog) {
        activity.exitApp();
    }
}
