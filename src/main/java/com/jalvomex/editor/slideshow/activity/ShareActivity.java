/*
 * Shows a finished slideshow video named by the "path" extra, with its thumbnail, file name and
 * location, and lets the user play it or send it to another app. onCreate validates the path,
 * inflates the layout and fails fast if any required view is absent, wires each clickable view to
 * onClick, loads a native ad and may offer a rating dialog. onClick routes by view ID: per-app
 * buttons check installation and call shareToPackage, the generic button uses ShareUtils, and play
 * or thumbnail opens PlayVideoActivity. Back, the back icon and home all go through an
 * interstitial whose dismissal callback sets the result and finishes.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewUtil;
import androidx.core.content.FileProvider;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.util.Date;
import java.util.Random;

import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.PackageUtils;
import unnamed.PermissionResultCallback;
import unnamed.RatePrefs;
import unnamed.RatingConfig;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.ViewFinder;

public class ShareActivity extends SuperActivity implements View.OnClickListener {
    /**
     * Set in onCreate only after the path passes validation, before any listener is attached.
     * Because of that order, every share and play action can rely on it being non-null.
     */
    public File videoFile;

    /**
     * The steps run in a fixed order: validate the path, find every required view, set the content
     * view, then bind data, listeners, the ad and the optional rating prompt. Each early return
     * happens before setContentView, so a rejected path never shows a half-built screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String stringExtra = intent != null ? intent.getStringExtra("path") : null;
        // A missing intent, a missing extra or an empty string all cancel and finish at once. The
        // return keeps the rest of onCreate from running on a finishing activity.
        if (stringExtra == null || stringExtra.length() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        videoFile = new File(stringExtra);
        // A non-empty path can still be rejected by FileUtils.isValidFile, and that case also
        // cancels before anything is inflated.
        if (!FileUtils.isValidFile(videoFile)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Inflated without a parent so the root can become the whole content view.
        View root = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        // Some views are only checked for presence. If the layout lacks an ID, missingView builds
        // an exception naming that resource, so a broken layout fails at startup instead of on
        // first use.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.bottom_layout, root) == null) {
            throw missingView(root, R.id.bottom_layout);
        }
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(R.id.imgBack, root);
        if (imgBack == null) {
            throw missingView(root, R.id.imgBack);
        }
        ImageView imgHeader = (ImageView) ViewFinder.findChildViewById(R.id.imgHeader, root);
        if (imgHeader == null) {
            throw missingView(root, R.id.imgHeader);
        }
        ImageView imgHome = (ImageView) ViewFinder.findChildViewById(R.id.imgHome, root);
        if (imgHome == null) {
            throw missingView(root, R.id.imgHome);
        }
        ImageView imgPlay = (ImageView) ViewFinder.findChildViewById(R.id.img_play, root);
        if (imgPlay == null) {
            throw missingView(root, R.id.img_play);
        }
        ImageView imgThumb = (ImageView) ViewFinder.findChildViewById(R.id.img_thumb, root);
        if (imgThumb == null) {
            throw missingView(root, R.id.img_thumb);
        }
        View includedAdLayout = ViewFinder.findChildViewById(R.id.includedAdLayout, root);
        if (includedAdLayout == null) {
            throw missingView(root, R.id.includedAdLayout);
        }
        // The ad container is searched inside the included ad layout rather than from root, and
        // the error names that included view as the parent.
        FrameAdLayout parentAdView = (FrameAdLayout) ViewFinder.findChildViewById(R.id.parent_ad_view, includedAdLayout);
        if (parentAdView == null) {
            throw missingView(includedAdLayout, R.id.parent_ad_view);
        }
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.llContent, root) == null) {
            throw missingView(root, R.id.llContent);
        }
        if ((ShapeBarLayout) ViewFinder.findChildViewById(R.id.shapeTvLocation, root) == null) {
            throw missingView(root, R.id.shapeTvLocation);
        }
        View shareLayout = ViewFinder.findChildViewById(R.id.shareLayout, root);
        if (shareLayout == null) {
            throw missingView(root, R.id.shareLayout);
        }
        // The seven per-app share buttons are resolved relative to the included share layout.
        LinearLayout llFacebook = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_facebook, shareLayout);
        if (llFacebook == null) {
            throw missingView(shareLayout, R.id.ll_facebook);
        }
        LinearLayout llInstagram = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_instagram, shareLayout);
        if (llInstagram == null) {
            throw missingView(shareLayout, R.id.ll_instagram);
        }
        LinearLayout llMessenger = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_messenger, shareLayout);
        if (llMessenger == null) {
            throw missingView(shareLayout, R.id.ll_messenger);
        }
        LinearLayout llTiktok = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_tiktok, shareLayout);
        if (llTiktok == null) {
            throw missingView(shareLayout, R.id.ll_tiktok);
        }
        LinearLayout llTwitter = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_twitter, shareLayout);
        if (llTwitter == null) {
            throw missingView(shareLayout, R.id.ll_twitter);
        }
        LinearLayout llWechat = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_wechat, shareLayout);
        if (llWechat == null) {
            throw missingView(shareLayout, R.id.ll_wechat);
        }
        LinearLayout llYoutube = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_youtube, shareLayout);
        if (llYoutube == null) {
            throw missingView(shareLayout, R.id.ll_youtube);
        }
        ShapeBarLayout shareMore = (ShapeBarLayout) ViewFinder.findChildViewById(R.id.shareMore, root);
        if (shareMore == null) {
            throw missingView(root, R.id.shareMore);
        }
        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root) == null) {
            throw missingView(root, R.id.toolbar);
        }
        TextView tvFileName = (TextView) ViewFinder.findChildViewById(R.id.tvFileName, root);
        if (tvFileName == null) {
            throw missingView(root, R.id.tvFileName);
        }
        TextView tvLocation = (TextView) ViewFinder.findChildViewById(R.id.tv_location, root);
        if (tvLocation == null) {
            throw missingView(root, R.id.tv_location);
        }
        // The root is attached only after every lookup has succeeded.
        setContentView((LinearLayout) root);
        scaleViewToScreen(imgHeader, 720, 463);
        imgBack.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        imgThumb.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        // Shows the full path as the location text and loads the thumbnail from the same path.
        if (!TextUtils.isEmpty(stringExtra)) {
            tvLocation.setText(getString(R.string.label_path, stringExtra));
            // Center-cropped, with rounded corners of 8 dp.
            int radius = Math.round(8 * getResources().getDisplayMetrics().density);
            // At a display density of 2.0 the radius is round(16.0) = 16 px. CenterCrop runs
            // before RoundedCorners, so the corners are cut from the already cropped image.
            ImageLoader.with(this).load(stringExtra).transform(new CenterCrop(), new RoundedCorners(radius)).into(imgThumb);
            // Math.max picks whichever of character codes 47 and 92 occurs later, and the name
            // starts one past it. When neither occurs, both lastIndexOf calls return -1, so
            // substring starts at 0 and the whole path becomes the name.
            tvFileName.setText(TextUtils.isEmpty(stringExtra) ? null : stringExtra.substring((TextUtils.isEmpty(stringExtra) ? -1 : Math.max(stringExtra.lastIndexOf(47), stringExtra.lastIndexOf(92))) + 1));
        }
        llFacebook.setOnClickListener(this);
        llTwitter.setOnClickListener(this);
        llInstagram.setOnClickListener(this);
        llMessenger.setOnClickListener(this);
        llYoutube.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llTiktok.setOnClickListener(this);
        ViewUtil.setOnClickListener(shareMore, this);
        // The native ad goes into the container found inside the included ad layout.
        loadNativeAd(parentAdView, null, null);
        // Randomly offer the rating dialog while the count is still low.
        int g = RatePrefs.getRateCount(this);
        boolean showRating = false;
        // Only counts below 4 can trigger the prompt. With a count of 0, nextInt(100) % 2 == 0
        // holds for 50 of the 100 values, about 50%. With 1 to 3, % 3 == 0 holds for 34 values (0,
        // 3, …, 99), about 34%. A negative count also takes the 50% branch.
        if (g < 4) {
            Random random = new Random();
            showRating = g > 0 ? random.nextInt(100) % 3 == 0 : random.nextInt(100) % 2 == 0;
        }
        if (showRating) {
            logEvent("show_rating_after_saved");
            // The config carries the feedback address, a subject made of the app name, a version
            // label, device model, OS release and the current date, and a PermissionResultCallback
            // bound to this activity. The dialog receives it through ratingInfo before show.
            RatingConfig config = new RatingConfig(this);
            config.version = 3L;
            config.feedbackEmail = getString(R.string.AP_FEEDBACK);
            config.feedbackSubject = getString(R.string.app_name) + "(1.1.3): [" + Build.MODEL + ", " + Build.VERSION.RELEASE + "] " + new Date();
            config.callback = new PermissionResultCallback(this);
            SmartAppRatingDialog1 dialog = new SmartAppRatingDialog1(this, 0);
            dialog.ratingInfo = config;
            dialog.show();
        }
    }

    /**
     * Returns the exception instead of throwing it, so each call site throws it itself and its
     * null branch visibly ends there. The message carries the full resource name of the missing
     * ID, looked up through the parent's resources.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * System back always requests an interstitial with zero delay. ExitAfterAdCallback then
     * cancels and finishes once the ad is dismissed.
     */
    @Override
    public final void onBackPressed() {
        showAdWithDelay(new ExitAfterAdCallback(this), 0);
    }

    /**
     * Every listener set in onCreate points here, so the handler dispatches on the view ID. An ID
     * with no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            // Back and home differ only in callback and flag. Home also passes true when
            // isWithinLimit(50, 2) holds, and its callback finishes with RESULT_OK instead of
            // RESULT_CANCELED.
            showAd(new BackAfterAdCallback(this), isAdExpired());
        } else if (id == R.id.imgHome) {
            showAd(new HomeAfterAdCallback(this), isAdExpired() || isWithinLimit(50, 2));
        } else if (id == R.id.ll_facebook) {
            // Each per-app branch follows one pattern: log an event, share straight into that
            // package if it is installed, otherwise show a toast naming the app. Installation is
            // checked on every click.
            logEvent("share_video_via_facebook");
            if (PackageUtils.isInstalled(this, "com.facebook.katana")) {
                shareToPackage("com.facebook.katana");
            } else {
                showAppNotFound("FaceBook");
            }
        } else if (id == R.id.ll_twitter) {
            logEvent("share_video_via_twitter");
            if (PackageUtils.isInstalled(this, "com.twitter.android")) {
                shareToPackage("com.twitter.android");
            } else {
                showAppNotFound("Twitter");
            }
        } else if (id == R.id.ll_instagram) {
            logEvent("share_video_via_instagram");
            if (PackageUtils.isInstalled(this, "com.instagram.android")) {
                shareToPackage("com.instagram.android");
            } else {
                showAppNotFound("Instagram");
            }
        } else if (id == R.id.ll_messenger) {
            logEvent("share_video_via_messenger");
            if (PackageUtils.isInstalled(this, "com.facebook.orca")) {
                shareToPackage("com.facebook.orca");
            } else {
                showAppNotFound("Messenger");
            }
        } else if (id == R.id.ll_wechat) {
            logEvent("share_video_via_wechat");
            if (PackageUtils.isInstalled(this, "com.tencent.mm")) {
                shareToPackage("com.tencent.mm");
            } else {
                showAppNotFound("Wechat");
            }
        } else if (id == R.id.ll_youtube) {
            logEvent("share_video_via_ytb");
            if (PackageUtils.isInstalled(this, "com.google.android.youtube")) {
                shareToPackage("com.google.android.youtube");
            } else {
                showAppNotFound("Youtube");
            }
        } else if (id == R.id.ll_tiktok) {
            logEvent("share_video_via_tiktok");
            if (PackageUtils.isInstalled(this, "com.ss.android.ugc.trill")) {
                shareToPackage("com.ss.android.ugc.trill");
            } else {
                showAppNotFound("Tiktok");
            }
        } else if (id == R.id.shareMore) {
            logEvent("share_video_via_intent");
            // The generic option targets no package and leaves the choice of app to ShareUtils.
            ShareUtils.shareVideo(this, videoFile);
        } else if (id == R.id.img_play || id == R.id.img_thumb) {
            logEvent("share_video_play_video");
            // Playback gets the validated file's path under the same "path" key this activity
            // reads.
            startActivity(new Intent(this, PlayVideoActivity.class).putExtra("path", videoFile.getPath()));
        }
    }

    /**
     * Any failure while formatting or showing the toast is swallowed, so the missing-app notice
     * cannot crash the click handler.
     */
    public final void showAppNotFound(String str) {
        try {
            ToastUtils.showMessage(this, getString(R.string.toast_app_not_found, str));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends the video to one package, or, when the name is empty, to any app that accepts the
     * video type, always through a chooser titled with label_share_via. Any exception while
     * building or starting the intent ends in a generic error toast instead of a crash.
     */
    public final void shareToPackage(String str) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (!TextUtils.isEmpty(str)) {
                intent.setPackage(str);
            }
            intent.setType("video/*");

            File file = videoFile;
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    uri = FileProvider.getUriForFile(this, "com.video.editor.photoslideshow.music.videoshow.provider", file);
                } catch (Throwable ignored) {
                    uri = Uri.fromFile(file);
                }
            } else {
                uri = Uri.fromFile(file);
            }

            intent.putExtra("android.intent.extra.STREAM", uri);
            // The text extra is built by PackageUtils from the app's own package name and travels
            // with the video.
            intent.putExtra("android.intent.extra.TEXT", PackageUtils.buildShareText("com.video.editor.photoslideshow.music.videoshow"));
            intent.addFlags(3);
            startActivity(Intent.createChooser(intent, getString(R.string.label_share_via)));
        } catch (Throwable ignored) {
            ToastUtils.showToast(R.string.toast_error, this);
        }
    }
}
