/*
 * Closing the consent form always ends the consent step. If the form reported an error, the
 * activity hears about it first, and then onConsentDone runs in every case.
 */
package unnamed;

import androidx.appcompat.app.GdprActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The consent form was closed: consent counts as done.
 */
public final class GdprFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GdprActivity activity;

    public GdprFormDismissListener(GdprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // A null error means the form closed normally, and only onConsentDone is called.
        if (error != null) {
            activity.onConsentError(error.getMessage());
        }
        activity.onConsentDone();
    }
}
