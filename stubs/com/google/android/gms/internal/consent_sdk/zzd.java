// Stand-in for the Google User Messaging Platform (UMP) consent SDK (not served here): its obfuscated entry point, kept under the names the code calls: zza(ctx) = the SDK instance, zzb() = ConsentInformation, zzc() = the form loader (here the same object) whose zza(ok, fail) loads a form.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class zzd {
    /** Error code of UMP's "internal error" (no form can be built). */
    private static final int ERROR_CODE_INTERNAL = 1;

    private zzd() {}

    public static zzd zza(Context context) {
        return new zzd();
    }

    public zzk zzb() {
        return new zzk();
    }

    public zzd zzc() {
        return this;
    }

    /** loadConsentForm: no form is available here, so the failure listener is called. */
    public void zza(UserMessagingPlatform.OnConsentFormLoadSuccessListener onSuccess,
                    final UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure.onConsentFormLoadFailure(new FormError(ERROR_CODE_INTERNAL, "No available form"));
            }
        });
    }
}
