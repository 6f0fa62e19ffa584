/*
 * Handles the result of loading a User Messaging Platform consent form for a GdprActivity. A load
 * failure only ends the consent step, and only when autoShow is set. A success always stores the
 * form on the activity. With autoShow it then either shows the form, because consent is required
 * or a newer consentVersion is configured, or ends the step through onConsentDone.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.GdprActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final GdprActivity activity;

    /**
     * When false, the callbacks only store a loaded form and never show it or call onConsentDone.
     */
    public final boolean autoShow;

    public ConsentFormCallback(GdprActivity activity, boolean show) {
        this.activity = activity;
        this.autoShow = show;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        GdprActivity activity = this.activity;
        boolean show = this.autoShow;
        if (show) {
            activity.onConsentDone();
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        GdprActivity activity = this.activity;
        boolean show2 = this.autoShow;
        activity.consentForm = consentForm;
        if (show2) {
            ConsentInformation consentInfo = activity.consentInfo;
            // Status 2 is ConsentStatus.REQUIRED; a null consentInfo counts as 0 and falls through
            // to the version check.
            boolean required = (consentInfo != null ? consentInfo.getConsentStatus() : 0) == 2;
            if (required) {
                activity.showConsentForm(false);
            } else {
                int m = AdSettings.consentVersion;
                int show1 = 0;
                try {
                    SharedPreferences sharedPref = activity.getSharedPreferences("ap_ads_preferences", Context.MODE_PRIVATE);
                    // A missing preference or a failed read leaves the stored value at 0, so any
                    // positive consentVersion shows the form.
                    show1 = sharedPref != null ? sharedPref.getInt("key_num_show_consent", 0) : 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Show the form once more whenever the configured value exceeds the stored one
                if (m > show1) {
                    try {
                        SharedPreferences sharedPref = activity.getSharedPreferences("ap_ads_preferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref != null ? sharedPref.edit() : null;
                        if (editor != null) {
                            // Example: consentVersion 2 with 1 stored saves 2 and shows the form;
                            // the next load finds 2 > 2 false and calls onConsentDone.
                            editor.putInt("key_num_show_consent", m).apply();
                        }
                        show1 = 1;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A failed save still shows the form, so the form may appear again on the
                        // next load.
                        show1 = 1;
                    }
                } else {
                    show1 = 0;
                }
                if (show1 != 0) {
                    activity.showConsentForm(true);
                } else {
                    activity.onConsentDone();
                }
            }
        }
    }
}
