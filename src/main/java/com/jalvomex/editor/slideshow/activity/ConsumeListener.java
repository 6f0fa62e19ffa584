package com.jalvomex.editor.slideshow.activity;

import unnamed.PurchaseResult;

/**
 * Told of a purchase the store already holds for the user (found when billing connects).
 */
public abstract class ConsumeListener {
    protected abstract void onConsumeFinished(PurchaseResult result, boolean retryFlag);

    public final void notifyConsumed(PurchaseResult result, boolean retryFlag) {
        onConsumeFinished(result, retryFlag);
    }
}
