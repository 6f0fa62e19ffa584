package com.jalvomex.editor.slideshow.activity;

/**
 * Told of the billing connection state (2 = connected); does nothing unless overridden.
 */
public abstract class BillingStateListener {
    public void onStateChanged(int state) {
    }
}
