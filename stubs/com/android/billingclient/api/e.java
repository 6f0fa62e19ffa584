// Stand-in for the Play Billing client (not served here): a billing result (a = response code, b = debug message).
package com.android.billingclient.api;

public class e {
    public int a;
    public String b;

    public e() {
    }

    e(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
