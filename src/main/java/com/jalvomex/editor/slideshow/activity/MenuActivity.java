/*
 * Main menu screen that builds its views into a binding, wires four buttons, loads a native ad and
 * may start an in-app update check. The two buttons that need storage only record their view id in
 * pendingViewId and ask for permission. onStorageAccessChecked later reads that id to open the
 * image picker or, through an interstitial and MyVideoAdCallback, the video list. onResume may
 * send non-premium users to the billing screen, and Back runs a chain of promo dialog,
 * interstitial, random rating dialog and exit.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.ViewUtil;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.Date;
import java.util.Random;

import unnamed.PermissionKeys;
import unnamed.ViewFinder;
import unnamed.ImageLoader;
import unnamed.AdListener;
import unnamed.AdNetwork;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.DialogShowListener;
import unnamed.MainMenuBinding;
import unnamed.RatePrefs;
import unnamed.RatingConfig;
import unnamed.RatingDialogListener;
import unnamed.RemoteSettings;
import unnamed.ActionRunnable;
import unnamed.UpdateInfoListener;
import unnamed.UpdateInstallListener;

public class MenuActivity extends PermissionActivity implements View.OnClickListener {
    public static final int INITIAL_ACTION = 0;
    /**
     * View id of the last clicked button, kept between onClick and the asynchronous permission
     * result; -1 means nothing is pending.
     */
    public int pendingViewId;
    /**
     * Set in onCreate once every required view is found and cleared in onDestroy, so it is null
     * outside that span.
     */
    public MainMenuBinding binding;
    // The remote promo dialog shown on Back (title, message, link with an "id" query). Nothing in
    // this project fills them, so Back goes on to the ad / rating / exit path.
    public String dialogTitle;
    public String dialogMessage;
    public String adUrl;
    /**
     * When true, the promo dialog can be dismissed neither by Back nor by touching outside it.
     */
    public boolean cancelableFlag;

    @Override
    public final void onResume() {
        super.onResume();

        // Premium users never see the billing screen; for others a true SHOW_IAP in either the
        // local preferences or the remote settings opens it on every resume.
        boolean needToShowBilling = !ImageLoader.isPremium(this)
                && (ImageLoader.getBoolean(this, "SHOW_IAP", false)
                || RemoteSettings.getInstance().getBoolean("SHOW_IAP", false));

        if (needToShowBilling) {
            logEvent("show_inapp_billing");
            startActivity(new Intent(MenuActivity.this, InAppBillingActivity.class));
        }
    }

    @Override
    public final void onBackPressed() {
        // The configured dialog is used only when title, message and link are all present
        boolean showDialog = !(PermissionKeys.isEmpty(dialogTitle) || PermissionKeys.isEmpty(dialogMessage)
                || PermissionKeys.isEmpty(adUrl));
        if (showDialog) {
            try {
                // The id lookup can only set showDialog to true, and any parse error is swallowed,
                // so the outcome rests on the three fields alone.
                if (!PermissionKeys.isEmpty(Uri.parse(adUrl).getQueryParameter("id"))) {
                    showDialog = true;
                }
            } catch (Throwable ignored) {
            }
        }
        if (showDialog) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(PermissionKeys.decode(dialogTitle))
                    .setMessage(PermissionKeys.decode(dialogMessage))
                    .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this))
                    .setPositiveButton(android.R.string.ok, new DialogConfirmListener(this))
                    .create();
            dialog.setOnShowListener(new DialogShowListener());
            dialog.setCanceledOnTouchOutside(!cancelableFlag);
            dialog.setCancelable(!cancelableFlag);
            dialog.show();
            // Returning here keeps the rating dialog below from opening on top of the promo.
            return;
        } else {
            // If an interstitial is shown, the random draw is skipped and control falls through to
            // the rating dialog below.
            if (!showInterstitialAd()) {
                boolean needToShowRating = false;
                // SHOW_POPUP_RATING defaults to true, so the draw happens unless it is stored as
                // false; when it is false and no interstitial was shown, Back exits straight away.
                if (ImageLoader.getBoolean(this, "SHOW_POPUP_RATING", true)) {
                    Random random = new Random();
                    int ratingCount = RatePrefs.getRateCount(MenuActivity.this);
                    // The chance of the rating prompt falls as the stored rate count grows:
                    // nextInt(100) gives 0 to 99, and %10 == 0 hits 10 of them (10%) for a count
                    // of 4 or more, %4 == 0 hits 25 (25%) for 1 to 3, and %2 == 0 hits 50 (50%)
                    // for 0.
                    int chance = ratingCount >= 4
                            ? (random.nextInt(100) % 10)
                            : ratingCount > 0
                            ? (random.nextInt(100) % 4)
                            : (random.nextInt(100) % 2);
                    needToShowRating = chance == 0;
                }
                if (!needToShowRating) {
                    exitApp();
                    return;
                }
            }
        }
        RatingConfig dialog = new RatingConfig(this);
        dialog.version = 3L;
        dialog.feedbackEmail = getString(R.string.AP_FEEDBACK);
        // The subject has the form app name, the fixed text (1.1.3), the device model and Android
        // release in brackets, then the current Date's toString.
        dialog.feedbackSubject = getString(com.wang.avi.R.string.app_name) + "(1.1.3): [" + Build.MODEL + ", "
                + Build.VERSION.RELEASE + "] " + new Date();
        dialog.showExitButton = true;
        // Exit in the rating dialog leaves the app (RatingDialogListener kind 1).
        dialog.callback = new RatingDialogListener(this, 1);
        dialog.iconStyle = 2;
        // The config reaches the dialog only through the ratingInfo field, so it must be set
        // before show().
        SmartAppRatingDialog1 ratingDialog = new SmartAppRatingDialog1(this, 0);
        ratingDialog.ratingInfo = dialog;
        ratingDialog.show();
    }

    /** Target of ActionRunnable case 19, run when the menu's native ad has loaded. */
    public static final class MenuCallback {
        public final MenuActivity outer;

        public MenuCallback(MenuActivity outer) {
            this.outer = outer;
        }
    }

    /** Sets the visibility of a menu view (ActionRunnable case 19 shows the header image once the ad is in). */
    public final void updateIcon(int visibility, View view) {
        setViewVisibility(visibility, view);
    }

    @Override
    public void onClick(View v) {
        pendingViewId = v.getId();
        // Only these two buttons need storage access, so they defer their work to
        // onStorageAccessChecked instead of acting here.
        if (pendingViewId == R.id.btnJalvoMex || pendingViewId == R.id.btnMyVideo) {
            requestStoragePermission();
            return;
        }

        // Any other clicked id does nothing.
        if (pendingViewId == R.id.btnSetting) {
            logEvent("menu_btn_setting");
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (pendingViewId == R.id.ivPremium) {
            logEvent("iap_button_click");
            startActivity(new Intent(this, InAppBillingActivity.class));
        }
    }

    @Override
    public final void onStorageAccessChecked(boolean granted) {
        // On denial pendingViewId is left as it is; the next click overwrites it.
        if (!granted) {
            return;
        }
        int viewId = pendingViewId;
        if (viewId == R.id.btnJalvoMex) {
            logEvent("menu_btn_pick_image");
            startActivity(new Intent(this, PickImageActivity.class));
        } else if (viewId == R.id.btnMyVideo) {
            logEvent("menu_btn_my_video");
            // Passed to showAd as its flag; it is true when isAdExpired() or isWithinLimit(50, 2)
            // returns true. MyVideoActivity is opened by MyVideoAdCallback when the interstitial
            // is dismissed.
            boolean forceShow = isAdExpired() || isWithinLimit(50, 2);
            showAd(new MyVideoAdCallback(this), forceShow);
        }
        // Reset so that a later permission result cannot replay this action.
        pendingViewId = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_mainmenu, null, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first missing one; for example, a layout without ivLogo fails with that resource name.
        int i = R.id.btnMyVideo;

        ShapeBarLayout barLayout = (ShapeBarLayout) ViewFinder.findChildViewById(R.id.btnMyVideo, view);
        if (barLayout != null) {
            i = R.id.btnSetting;

            ShapeBarLayout layout = (ShapeBarLayout) ViewFinder.findChildViewById(R.id.btnSetting, view);
            if (layout != null) {
                i = R.id.btnJalvoMex;
                ShapeBarLayout layout2 = (ShapeBarLayout) ViewFinder.findChildViewById(R.id.btnJalvoMex, view);
                if (layout2 != null) {
                    i = R.id.headerView;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.headerView, view);
                    if (relativeLayout != null) {
                        i = R.id.imgHeader;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.imgHeader, view);
                        if (imageView != null) {
                            i = R.id.ivLogo;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.ivLogo, view);
                            if (imageView2 != null) {
                                i = R.id.ivPremium;
                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.ivPremium, view);
                                if (textView != null) {
                                    i = R.id.parent_ad_view;
                                    FrameAdLayout view1 = (FrameAdLayout) ViewFinder.findChildViewById(R.id.parent_ad_view, view);
                                    if (view1 != null) {
                                        // The root of activity_mainmenu is cast to LinearLayout,
                                        // so a different root type throws ClassCastException.
                                        LinearLayout llRoot = (LinearLayout) view;
                                        binding = new MainMenuBinding(llRoot, barLayout, layout, layout2, relativeLayout, imageView, imageView2, textView, view1);
                                        setContentView(llRoot);

                                        // The three bar buttons get 0.98f as an extra argument;
                                        // ivPremium uses the overload without it.
                                        ViewUtil.setOnClickListener(binding.btnJalvoMex, this, 0.98f);
                                        ViewUtil.setOnClickListener(binding.btnMyVideo, this, 0.98f);
                                        ViewUtil.setOnClickListener(binding.btnSetting, this, 0.98f);
                                        ViewUtil.setOnClickListener(binding.ivPremium, this);

                                        SuperActivity.scaleViewToScreen(binding.imgHeader, 720, 412);
                                        // When the native ad in parentAdView loads, runOnMain runs
                                        // ActionRunnable case 19 with a MenuCallback, which
                                        // reaches updateIcon to show the header image.
                                        loadNativeAd(binding.parentAdView, null, new AdListener() {
                                            @Override
                                            public final void onAdLoaded(AdNetwork adObject, ViewGroup group, String s) {
                                                MenuActivity.this.runOnMain(new ActionRunnable(new MenuCallback(MenuActivity.this), 19));
                                            }
                                        });
                                        // Premium users see the header image (0 is View.VISIBLE)
                                        // and lose the premium button (8 is View.GONE).
                                        if (ImageLoader.isPremium(this)) {
                                            setViewVisibility(0, (ImageView) binding.imgHeader);
                                            setViewVisibility(8, binding.ivPremium);
                                        }

                                        if (RemoteSettings.getInstance().getBoolean("CHECK_APP_UPDATE", false)) {
                                            try {
                                                // updateManager and updateListener are fields from a
                                                // superclass. An existing manager is reused with
                                                // UpdateInfoListener kind 0; otherwise one is
                                                // created, the install listener is registered and
                                                // kind 1 is used. Any failure, including one in the
                                                // factory, is swallowed so the menu still opens.
                                                if (updateManager != null) {
                                                    updateManager
                                                            .getAppUpdateInfo()
                                                            .addOnSuccessListener(new UpdateInfoListener(this, 0));
                                                } else {
                                                    updateListener = new UpdateInstallListener(this);
                                                    updateManager = AppUpdateManagerFactory.create(getApplicationContext());
                                                    updateManager.registerListener(updateListener);
                                                    updateManager
                                                            .getAppUpdateInfo()
                                                            .addOnSuccessListener(new UpdateInfoListener(this, 1));
                                                }
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        pendingViewId = -1;
        // Clearing the binding stops this activity from referencing the inflated views after
        // destruction.
        binding = null;
    }
}
