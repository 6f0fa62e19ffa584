/*
 * Base activity for the editor screens. On each resume it logs a Firebase screen_view event when
 * ads are allowed. It also gives helpers to scale an ImageView from a 720-pixel-wide design, to
 * get the smaller screen side, and to start background processing of a path list behind a
 * processing dialog, handing a PathsCallback to that task.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppOpenAdActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

import unnamed.AppExecutors;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.BackgroundTask2;

public class SuperActivity extends AppOpenAdActivity {

    public static final int INITIAL_VALUE = 0;

    // Scales the view relative to a 720px wide design width, keeping its aspect ratio.
    public static void scaleViewToScreen(ImageView view, int originWidth, int originHeight) {
        // Integer maths with the multiply done first, e.g. a 1080 px wide screen and originWidth
        // 360 give 1080*360/720 = 540.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels * originWidth / 720;
        // The height keeps the source ratio, e.g. originHeight 640 gives 640*540/360 = 960.
        // originWidth 0 would throw ArithmeticException here.
        int height = (originHeight * width) / originWidth;
        // The view's existing LayoutParams object is changed in place, so the view must already
        // have params.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen-view events are logged only when isAdAllowed() is true; an analytics failure is swallowed
        // so resuming never fails.
        if (!isAdAllowed()) return;
        // getClass() is the concrete subclass, so each screen reports its own simple and full
        // class name.
        final Class<?> currentActivity = this.getClass();
        // Any Throwable from building or logging the event is caught, so analytics can never
        // interrupt onResume.
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("screen_name", currentActivity.getSimpleName());
            bundle.putString("screen_class", currentActivity.getName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Returns the smaller of width and height in pixels. It is used as the square base size for
     * previews.
     */
    public final int getScreenMinSize() {
        // DisplayUtil is tried first; only when it gives null are the window's default display
        // metrics read into a fresh object.
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(this);
        if (dm == null) {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        final int minSize = Math.min(dm.widthPixels, dm.heightPixels);
        // A zero or negative size, as from metrics not yet filled, falls back to 720.
        return minSize > 0 ? minSize : 720;
    }

    /**
     * Shows the processing dialog on the main thread, then runs BackgroundTask2 on the executor
     * with the paths, colour and callback.
     */
    public final void processPaths(ArrayList<String> paths, int color, PathsCallback callback) {
        LoadingDialog.withMessage(this, getString(R.string.dialog_message_processing)).show();
        AppExecutors.getInstance().execute(new BackgroundTask2(this, paths, color, callback, 2));
    }

    /**
     * Left empty, so an app-open ad becoming ready triggers nothing on these screens.
     */
    @Override
    public final void onAppOpenReady() {}

    /**
     * Receives the list of paths produced by the background task.
     */
    public interface PathsCallback {
        void onPathsReady(ArrayList<String> lists);
    }
}
