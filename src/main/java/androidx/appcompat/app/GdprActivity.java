package androidx.appcompat.app;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zzk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import unnamed.GdprInfoListener;
import unnamed.ConsentFormCallback;
import unnamed.GdprFormDismissListener;
import unnamed.AdConfig;
import unnamed.GdprRequestParams;

/**
 * This class gets consent before ads load. Every path ends in onConsentDone, or in the form
 * callbacks, so the splash flow always moves on.
 */
public class GdprActivity extends InAppUpdateActivity {
    public static final int DEFAULT_FLAG2 = 0;

    public zzk consentInfo;
    public ConsentForm consentForm;

    /**
     * Requests a consent info update from the Google consent service.
     *
     * If an error occurs, this method will call the activity's
     * {@link #onConsentDone()} method.
     */
    public final void requestConsentInfo() {
        // With GDPR turned off, consent is treated as done at once and no consent request is made.
        if (!AdConfig.gdprEnabled) {
            onConsentDone();
            return;
        }

        try {
            // Get instance of the consent service.
            consentInfo = zzd.zza(this).zzb();

            // Create consent request.
            GdprRequestParams.Builder params = new GdprRequestParams.Builder();
            // The request always marks the user as not under age.
            params.underAge = false;

            // The same listener type is used for success and for failure. Both casts require this
            // activity to be a SplashAdActivity, or a ClassCastException falls into the catch.
            consentInfo.requestConsentInfoUpdate(this,
                    new GdprRequestParams(params),
                    new GdprInfoListener((SplashAdActivity)this),
                    new GdprInfoListener((SplashAdActivity)this)
            );
        } catch (Throwable e) {
            // Any failure, including a failed cast, is treated as consent done so the splash
            // screen is never blocked.
            onConsentDone();
        }
    }

    public void onConsentError(String error) {}
    public void onConsentDone() {}

    /**
     * Loads a consent form.
     *
     * @param forceShow {@code true} to show the form regardless the consent
     *                               status is valid or not.
     */
    public final void loadConsentForm(boolean forceShow) {
        // The success and failure helpers both carry forceShow, so the form load result decides
        // whether to show the form.
        try {
            // Loads a consent form.
            ConsentFormCallback requestHelper = new ConsentFormCallback(GdprActivity.this, forceShow);
            ConsentFormCallback failedHelper = new ConsentFormCallback(GdprActivity.this, forceShow);
            zzd.zza(GdprActivity.this).zzc().zza(requestHelper, failedHelper);
        } catch (Throwable e) {
            // Without forceShow a failed form load is ignored, and nothing calls onConsentDone
            // from here.
            if (forceShow) {
                onConsentDone();
            }
        }
    }

    /**
     * Shows consent form if the ad provider requires for this user.
     *
     * @param forceShow {@code true} to show the form regardless the consent
     *                               status is valid or not.
     */
    public final void showConsentForm(boolean forceShow) {
        try {
            // The form is shown when forced, or when the consent status is 2. Status 2 is taken
            // here as the state that still needs consent.
            if (consentForm != null
                    && (forceShow ||
                        (consentInfo != null &&
                                consentInfo.getConsentStatus() == 2))) {
                consentForm.show(GdprActivity.this, new GdprFormDismissListener(this));
                return;
            }
        } catch (Throwable ignored) {}
        // Reached when the form is not shown or throws. Either way the flow continues.
        onConsentDone();
    }

    /**
     * A null callback is skipped. Exceptions from the callback are swallowed so they cannot break
     * the consent flow.
     */
    public static void invokeCallback(
            ConsentForm.OnConsentFormDismissedListener callback,
            FormError loadResult
    ) {
        try {
            if (callback != null) {
                callback.onConsentFormDismissed(loadResult);
            }
        } catch (Throwable ignored) {}
    }
}
