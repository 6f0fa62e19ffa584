/*
 * Startup screen that shows a progress layout and then moves on to MenuActivity. onCreate checks
 * the required views, sets the layout and starts a long ValueAnimator whose update listener and
 * lifecycle listener drive the screen. getDefaultAdTypes supplies the ad networks to the base
 * SplashOpenAdActivity, and proceedToMain is the exit to the menu. Back presses are ignored while
 * the screen is shown.
 */
package com.jalvomex.editor.slideshow.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.SplashOpenAdActivity;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.Arrays;
import java.util.List;

import unnamed.AdNetwork;
import unnamed.ProgressUpdateListener;
import unnamed.SplashAnimationListener;
import unnamed.ViewFinder;

public class SplashActivity extends SplashOpenAdActivity {

    /**
     * Overridden only to make the method final; it keeps the base class behaviour.
     */
    @Override
    public final void loadAd() {
        super.loadAd();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // These views are only checked for presence, and a missing ID throws before
        // setContentView.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.bottom_view, root) == null) {
            throw missingView(root, R.id.bottom_view);
        }
        if ((ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, root) == null) {
            throw missingView(root, R.id.progress_bar);
        }
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.top_view, root) == null) {
            throw missingView(root, R.id.top_view);
        }
        setContentView((RelativeLayout) root);
        // Runs for 240000 ms (four minutes), animating an int over the same range.
        // SplashAnimationListener receives the animator's start, end, cancel and repeat events.
        ValueAnimator countAnim = ValueAnimator.ofInt(0, 240000).setDuration(240000);
        countAnim.addUpdateListener(new ProgressUpdateListener(this, 0));
        countAnim.addListener(new SplashAnimationListener(this));
        countAnim.start();
    }

    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns a fixed three-element list in this order. Arrays.asList gives a fixed-size list, so
     * callers cannot add or remove entries.
     */
    @Override
    public final List<AdNetwork> getDefaultAdTypes() {
        return Arrays.asList(AdNetwork.ADM, AdNetwork.PANGLE, AdNetwork.MAD);
    }

    /**
     * Finishing after the start keeps back in the menu from returning here. If starting fails, the
     * exception is swallowed and the splash stays open.
     */
    @Override
    public final void proceedToMain() {
        try {
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        } catch (Throwable ignored) {
        }
    }

    /**
     * No super call is made, so the default finishing never runs.
     */
    @Override
    public final void onBackPressed() {
        //don't finish
    }
}
