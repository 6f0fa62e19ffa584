// Stand-in for the Play Billing client (not served here): the purchase screen; it ends the started flow at once and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.finishPendingFlow();
        finish();
    }
}
