package unnamed;

import com.android.smartratingdialog.SmartAppRatingDialog1;

/**
 * Posted by the rating dialog after a rating (kind 1) or exit (kind 2): tells the config's
 * callback that the dialog is done.
 */
public final class RatingCallbackRunnable implements Runnable {
    public final SmartAppRatingDialog1 dialog;
    public final int kind;

    public RatingCallbackRunnable(SmartAppRatingDialog1 dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        RatingConfig config = dialog.ratingInfo;
        if (config != null && config.callback != null) {
            config.callback.onRatingDialogDismissed(dialog);
        }
    }
}
