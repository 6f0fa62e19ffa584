package unnamed;

import android.content.Context;

/**
 * Settings of the rating dialog, filled by the screen that opens it.
 */
public final class RatingConfig {
    /**
     * The opening screen, used to open the store page or the feedback mail (the mail intents carry
     * no NEW_TASK flag, so an application context could not start them).
     */
    public final Context context;
    /** Part of the stored rating key ("app_rating_v" + version). */
    public long version;
    public String feedbackEmail;
    public String feedbackSubject;
    public boolean showExitButton;
    /** 0 normal icons, 1 the v2 set, 2 the v3 set. */
    public int iconStyle;
    /** Told after a rating is submitted or exit is chosen. */
    public RatingDialogCallback callback;

    public RatingConfig(Context context) {
        this.context = context;
    }
}
