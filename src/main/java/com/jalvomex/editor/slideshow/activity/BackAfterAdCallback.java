/*
 * Finishes the share screen with RESULT_CANCELED once an interstitial ad is dismissed.
 * ShareActivity passes it to showAd from the back icon.
 */
package com.jalvomex.editor.slideshow.activity;

import androidx.appcompat.app.AdActivity;

import unnamed.AdNetwork;

public final class BackAfterAdCallback extends AdActivity.InterstitialShownListener {
    public final ShareActivity activity;

    public BackAfterAdCallback(ShareActivity activity) {
        // AdActivity.InterstitialShownListener is an inner class, so the activity is given as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed(AdNetwork adType) {
        activity.setResult(ShareActivity.RESULT_CANCELED);
        activity.finish();
    }
}
