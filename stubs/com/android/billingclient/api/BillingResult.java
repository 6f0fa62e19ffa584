// Stand-in for the Play Billing client (not served here): the public billing result type.
package com.android.billingclient.api;

public class BillingResult extends e {
    public BillingResult() {
    }

    public BillingResult(int code, String message) {
        super(code, message);
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
