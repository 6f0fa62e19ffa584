// Stand-in for the Play Billing client (not served here): the fixed results of the launch checks.
package com.android.billingclient.api;

public final class h {
    /** Extra buy-intent params unsupported. */
    public static final e h = new e(-2, "Extra params for buy intent are not supported.");
    /** Launched. */
    public static final e k = new e(0, "");
    /** Service disconnected. */
    public static final e l = new e(-1, "Service disconnected.");
    /** Service timeout. */
    public static final e m = new e(-3, "Timeout communicating with service.");
    /** Subscriptions unsupported. */
    public static final e n = new e(-2, "Subscriptions are not supported.");
    /** Multi-item purchases unsupported. */
    public static final e o = new e(-2, "Multi-item purchases are not supported.");
    /** Offer tokens unsupported. */
    public static final e p = new e(-2, "Offer tokens are not supported.");
    /** Product details unsupported. */
    public static final e q = new e(-2, "Purchases with product details are not supported.");
    /** Alternative billing unsupported. */
    public static final e r = new e(-2, "Alternative billing is not supported.");

    private h() {
    }
}
