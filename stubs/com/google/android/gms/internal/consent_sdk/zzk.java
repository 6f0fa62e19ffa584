// Stand-in for the Google User Messaging Platform (UMP) consent SDK (not served here): its obfuscated ConsentInformation, kept under the name the code uses; consent is never required here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class zzk implements ConsentInformation {
    /** UMP's ConsentStatus.NOT_REQUIRED. */
    private static final int NOT_REQUIRED = 1;

    zzk() {}

    @Override
    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    /** The update always succeeds (posted to the main looper). */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
