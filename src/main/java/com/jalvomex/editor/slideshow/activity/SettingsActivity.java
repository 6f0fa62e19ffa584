/*
 * Shows the settings screen: rate, share, feedback, privacy policy, more apps and upgrade buttons,
 * a pro banner hidden for premium users, and a native ad. onCreate inflates the layout and finds
 * each required child in a fixed order. It builds a SettingsBinding from them and makes this
 * activity the click listener of all six buttons, so onClick dispatches on the view ID. The
 * binding field is set in onCreate and cleared in onDestroy. A back press goes through an
 * ad-with-delay call, and the screen finishes only from that call's dismissal callback.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.AdLayoutBinding;
import unnamed.AppConfig;
import unnamed.FeedbackStrings;
import unnamed.LinkUtils;
import unnamed.NavigateBackListener;
import unnamed.ImageLoader;
import unnamed.AdNetwork;
import unnamed.SettingsBinding;
import unnamed.ViewFinder;

public class SettingsActivity extends SuperActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the views found in onCreate; it is null before onCreate succeeds and after onDestroy.
     */
    public SettingsBinding binding;

    @Override
    public final void onDestroy() {

        super.onDestroy();

        // Drops this activity's reference to the view tree once it is destroyed.
        this.binding = null;
    }

    @Override
    public void onClick(View view) {

        // Only the six buttons given this listener in onCreate reach here; an ID that matches none
        // of the branches does nothing.
        int id = view.getId();
        if (id == R.id.btn_rate) {
            logEvent("setting_btn_rate");
            String packageName = getPackageName();
            String[] links = LinkUtils.strings;
            // The same intent object is reused by the fallback below, so the flags set next apply
            // to both attempts.
            Intent intent = new Intent(links[5]);
            intent.setFlags(268468224);
            try {
                // The first try uses a link built from a fixed prefix plus the package name; if
                // startActivity throws, for instance because no activity handles it, the catch
                // retries with the web URL from LinkUtils.getStoreWebUrl.
                intent.setData(Uri.parse(links[12] + packageName));
                startActivity(intent);
            } catch (Throwable e) {
                try {
                    // If this second start also throws, the tap ends with no visible result.
                    intent.setData(Uri.parse(LinkUtils.getStoreWebUrl(packageName)));
                    startActivity(intent);
                } catch (Throwable e2) {
                }
            }
        } else if (id == R.id.btn_share) {
            logEvent("setting_btn_share_app");
            String packageName = getPackageName();
            // The shared text is the same prefix-plus-package link that the rate button tries
            // first.
            String shareText = LinkUtils.strings[12] + packageName;
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                // A chooser titled with the share string lets the user pick the target; anything
                // thrown while starting it is ignored.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.navigation_text_share)));
            } catch (Throwable e) {
            }
        } else {
            String feedbackAddress;
            if (id == R.id.btn_feedback) {
                logEvent("setting_btn_feedback");
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // address in the string resource.
                if (TextUtils.isEmpty(AppConfig.feedbackAddress)) {
                    feedbackAddress = getString(R.string.AP_FEEDBACK);
                } else {
                    feedbackAddress = AppConfig.feedbackAddress;
                }
                String appName = getString(com.wang.avi.R.string.app_name);
                // Stays empty if building the details below throws, so the feedback message is
                // still sent, just without device details.
                String deviceInfo = "";
                try {
                    String packageName = getPackageName();
                    String[] strings = FeedbackStrings.strings;
                    // Default version name, kept when the package lookup throws or returns null.
                    String versionName = strings[33];
                    try {
                        // The package is looked up separately for the name and for the code, so a
                        // failure on the first lookup still lets the second one run.
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 128);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (Throwable e) {
                    }
                    // Defaults to 1 when the lookup for the version code fails.
                    int versionCode = 1;
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 128);
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (Throwable e) {
                    }
                    // Joins the app name, version name, version code, device model and OS release
                    // between fixed text fragments and ends with a closing parenthesis.
                    deviceInfo = strings[24] + appName + strings[2] + strings[3] + versionName + strings[1] + versionCode + strings[4] + Build.MODEL + strings[29] + Build.VERSION.RELEASE + ")";
                } catch (Throwable e) {
                }

                // There are three attempts in order: an explicit component with the address as
                // data; then an intent with a configured action, the address as a recipient extra
                // and a MIME type; then an intent whose Uri embeds both the address and the
                // details. Each attempt runs only when the one before it throws, and a toast
                // appears if all three fail.
                try {
                    Intent directIntent = new Intent();
                    String[] strings = FeedbackStrings.strings;
                    directIntent.setClassName(strings[5], strings[18]);
                    directIntent.setData(Uri.parse(feedbackAddress));
                    directIntent.putExtra(strings[11], deviceInfo);
                    startActivity(directIntent);
                } catch (Throwable e) {
                    try {
                        Intent sendIntent = new Intent(FeedbackStrings.strings[7]);
                        sendIntent.putExtra(FeedbackStrings.strings[17], new String[]{feedbackAddress});
                        String[] strings = FeedbackStrings.strings;
                        sendIntent.setDataAndType(Uri.parse(feedbackAddress), strings[30]);
                        sendIntent.putExtra(strings[21], deviceInfo);
                        startActivity(sendIntent);
                    } catch (Throwable e2) {
                        Intent fallbackIntent = new Intent(FeedbackStrings.strings[20]);
                        fallbackIntent.setData(Uri.parse(FeedbackStrings.strings[16] + feedbackAddress + FeedbackStrings.strings[0] + deviceInfo));
                        try {
                            startActivity(fallbackIntent);
                        } catch (Throwable e3) {
                            Toast.makeText(this, FeedbackStrings.strings[27], 0).show();
                        }
                    }
                }
            } else if (id == R.id.btn_privacy_policy) {
                logEvent("setting_btn_policy");
                // The privacy policy and more apps buttons both open a URL from AppConfig through
                // LinkUtils.openUrl.
                LinkUtils.openUrl(this, AppConfig.privacyPolicyUrl);
            } else if (id == R.id.btn_more_apps) {
                logEvent("setting_btn_more_apps");
                LinkUtils.openUrl(this, AppConfig.moreAppsUrl);
            } else if (id == R.id.btnUpgradeNow) {
                logEvent("iap_button_click");
                // One tap logs two events before the purchase screen opens.
                logEvent("setting_btn_iap");
                startActivity(new Intent(this, InAppBillingActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LinearLayout root;

        View inflate = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // i is advanced to each ID just before its lookup, so on failure it names the first
        // missing view in this order, starting with bannerPro.
        int i = R.id.bannerPro;
        ConstraintLayout layoutBt;

        if (null != (layoutBt = (ConstraintLayout) ViewFinder.findChildViewById(i, inflate))) {
            i = R.id.btn_feedback;

            TextView textFeedback;

            if (null != (textFeedback = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                i = R.id.btn_more_apps;
                TextView textMoreApps;

                if (null != (textMoreApps = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                    i = R.id.btn_privacy_policy;
                    TextView textPrivacyPolicy;

                    if (null != (textPrivacyPolicy = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                        i = R.id.btn_rate;
                        TextView btnRate;

                        if (null != (btnRate = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                            i = R.id.btn_share;
                            TextView btnShare;

                            if (null != (btnShare = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                                i = R.id.btnUpgradeNow;
                                TextView btnUpgradeNow;

                                if (null != (btnUpgradeNow = (TextView) ViewFinder.findChildViewById(i, inflate))) {
                                    i = R.id.imgPro;
                                    ImageView imgPro;

                                    if (null != (imgPro = (ImageView) ViewFinder.findChildViewById(i, inflate))) {
                                        i = R.id.includedAdLayout;
                                        View layoutAd;

                                        if (null != (layoutAd = ViewFinder.findChildViewById(i, inflate))) {
                                            AdLayoutBinding adLayoutBinding = AdLayoutBinding.bind(layoutAd);
                                            i = R.id.toolbar;
                                            Toolbar toolbar;

                                            if (null != (toolbar = (Toolbar) ViewFinder.findChildViewById(i, inflate))) {
                                                // The root is cast and used only after every child
                                                // lookup has succeeded.
                                                root = (LinearLayout) inflate;

                                                binding = new SettingsBinding(root, layoutBt, textFeedback, textMoreApps, textPrivacyPolicy, btnRate, btnShare, btnUpgradeNow, imgPro, adLayoutBinding, toolbar);
                                                setContentView(root);

                                                binding.toolbar.setTitle(R.string.dialog_button_settings);
                                                binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                                                binding.toolbar.setNavigationOnClickListener(new NavigateBackListener(this, 9));

                                                SuperActivity.scaleViewToScreen(binding.proImage, 650, 375);
                                                binding.rateButton.setOnClickListener(this);
                                                binding.shareButton.setOnClickListener(this);
                                                binding.feedbackButton.setOnClickListener(this);
                                                binding.privacyPolicyButton.setOnClickListener(this);
                                                binding.moreAppsButton.setOnClickListener(this);
                                                binding.upgradeButton.setOnClickListener(this);
                                                // Premium users don't see the upgrade banner
                                                ((ConstraintLayout) binding.proBanner).setVisibility(ImageLoader.isPremium(this) ? 8 : 0);

                                                // The native ad is loaded into the container of the
                                                // included ad layout, which was bound before the
                                                // toolbar check.
                                                loadSecondaryNativeAd(binding.adLayout.adContainer, null);

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup above returns null; for example, if btn_share is missing, i
        // equals R.id.btn_share and the message ends with that resource name.
        String resourceName = inflate.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when onAdDismissed runs
        // finish(); the configured back-press delay is passed in negated.
        super.showAdWithDelay(new InterstitialShownListener() {
            @Override
            public void onAdDismissed(AdNetwork adNetwork) {
                finish();
            }
        }, -AppConfig.backPressDelay);
    }
}
