// Stand-in for the Play Billing client (not served here): product params of a purchase flow (never filled here).
package com.android.billingclient.api;

public class c {
}
