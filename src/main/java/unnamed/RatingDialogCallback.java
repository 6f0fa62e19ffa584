package unnamed;

import com.android.smartratingdialog.SmartAppRatingDialog1;

/**
 * Told when the rating dialog is dismissed.
 */
public interface RatingDialogCallback {
    void onRatingDialogDismissed(SmartAppRatingDialog1 dialog);
}
