// Stand-in for the Google User Messaging Platform (UMP) consent SDK (not served here): a consent form (none is ever handed out here).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
