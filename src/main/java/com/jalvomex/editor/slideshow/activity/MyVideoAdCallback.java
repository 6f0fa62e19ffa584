/*
 * Opens MyVideoActivity from the menu once the interstitial shown for the My Video button is
 * dismissed.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import unnamed.AdNetwork;

public final class MyVideoAdCallback extends AdActivity.InterstitialShownListener {
    private final MenuActivity activity;


    public MyVideoAdCallback(MenuActivity menuActivity) {
        // A qualified superclass constructor call, which makes this activity the enclosing
        // instance of the inner InterstitialShownListener.
        menuActivity.super();
        this.activity = menuActivity;
    }

    @Override
    public final void onAdDismissed(AdNetwork interstitial) {
        activity.startActivity(new Intent(activity, MyVideoActivity.class));
    }
}
