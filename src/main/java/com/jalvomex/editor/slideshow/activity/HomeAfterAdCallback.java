/*
 * Finishes the share screen with RESULT_OK after the ad is dismissed, so the caller can tell the
 * home icon apart from both back paths.
 */
package com.jalvomex.editor.slideshow.activity;

import androidx.appcompat.app.AdActivity;

import unnamed.AdNetwork;

public final class HomeAfterAdCallback extends AdActivity.InterstitialShownListener {
    public final ShareActivity activity;

    public HomeAfterAdCallback(ShareActivity activity) {
        // The activity is the enclosing instance that the inner AdActivity listener class needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed(AdNetwork adType) {
        activity.setResult(ShareActivity.RESULT_OK);
        activity.finish();
    }
}
