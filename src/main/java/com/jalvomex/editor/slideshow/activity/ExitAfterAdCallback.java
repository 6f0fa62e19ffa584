/*
 * Finishes the share screen with RESULT_CANCELED after an interstitial is dismissed. ShareActivity
 * uses it for the system back button.
 */
package com.jalvomex.editor.slideshow.activity;

import androidx.appcompat.app.AdActivity;

import unnamed.AdNetwork;

public final class ExitAfterAdCallback extends AdActivity.InterstitialShownListener {
    public final ShareActivity activity;

    public ExitAfterAdCallback(ShareActivity activity) {
        // The qualified super call makes the activity the enclosing instance that the inner
        // listener class requires.
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed(AdNetwork adType) {
        activity.setResult(ShareActivity.RESULT_CANCELED);
        activity.finish();
    }
}
