package unnamed;

import androidx.appcompat.app.SplashAdActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Result of the consent info update: on success the form is loaded (and shown if needed), on
 * failure the error is passed on and consent counts as done.
 */
public final class GdprInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashAdActivity activity;

    public GdprInfoListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.loadConsentForm(true);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        activity.onConsentError(error != null ? error.getMessage() : null);
        activity.onConsentDone();
    }
}
