package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.app.AppOpenAdActivity;
import androidx.appcompat.mad.widget.FrameAdLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.SettingsActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;
import com.jalvomex.editor.slideshow.activity.SplashActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import unnamed.AdConfig;
import unnamed.AdSettings;
import unnamed.AppConfig;
import unnamed.InterstitialAdManager;
import unnamed.LoadLimiter;
import unnamed.StartupHelper;
import unnamed.TrackingStore;

/** Interstitials, the app-open ad, consent, ad config and native slots, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        InterstitialAdManager.instance = null;
        AppOpenAdActivity.setFinishing(false);
        FirebaseAnalytics.getInstance(app).events.clear();
    }

    @After
    public void tearDown() {
        AdSettings.admobInterstitialId = null;
        AdSettings.reopenEnabled = false;
        AdConfig.APP_OPEN_UNIT_ID = null;
        AdConfig.gdprEnabled = false;
        AdSettings.pangleAppOpenId = null;
        AppConfig.privacyPolicyUrl = "";
        AppOpenAdActivity.adManager.ad.adDestroy(); // the app-open ad is process-wide
        InterstitialAdManager.instance = null;
        AdSettings.admobNativeId = AdSettings.admobNativeBannerId = AdSettings.admobSmartBannerId = null;
        AdSettings.pangleInterstitialId = AdConfig.INTERSTITIAL_UNIT_ID = AdConfig.APP_ID = null;
        AdSettings.maxClicksPerDay = 0;
        TrackingStore.instance = null;
        LoadLimiter.failures.clear(); // the waterfall's failure memory is process-wide
    }

    /** The app starts with these keys and values as its manifest meta-data (the app's ad config). */
    static void startWithConfig(Application app, String... keysAndValues) {
        Bundle meta = new Bundle();
        meta.putString("com.google.android.gms.ads.APPLICATION_ID", "app-id"); // the splash requires it once there is meta-data
        for (int i = 0; i < keysAndValues.length; i += 2) {
            meta.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        StartupHelper.initialized = false;
        app.onCreate();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int events(String name) {
        int n = 0;
        for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(app).events) {
            if (name.equals(e.first)) {
                n++;
            }
        }
        return n;
    }

    private ActivityController<ShareActivity> startShare() throws IOException {
        File video = new File(app.getFilesDir(), "video.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Intent intent = new Intent(app, ShareActivity.class).putExtra("path", video.getPath());
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        idle(2);
        return controller;
    }

    private static InterstitialAdManager interstitials(ShareActivity share) {
        return (InterstitialAdManager) share.adDisplay.getAdManager();
    }

    /** Share screen, top-bar back after the pacing delay: the loaded interstitial shows, then the screen closes. */
    @Test
    public void shareBackShowsInterstitialThenCloses() throws IOException {
        AdSettings.admobInterstitialId = "unit-interstitial";
        ShareActivity share = startShare().get();
        InterstitialAdManager ads = interstitials(share);
        assertTrue("no interstitial loaded", ads.isAdReady());
        ads.lastImpressionTime = System.currentTimeMillis() - AdSettings.delayMillis - 1000;

        share.findViewById(R.id.imgBack).performClick();
        idle(1);

        assertEquals(1, events("interstitials_showed"));
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }

    /** Within the pacing delay, or with no ad loaded (placeholder unit id), back closes the screen without an ad. */
    @Test
    public void shareBackWithoutAdStillCloses() throws IOException {
        AdSettings.admobInterstitialId = "unit-interstitial";
        ShareActivity share = startShare().get();
        assertTrue(interstitials(share).isAdReady());
        interstitials(share).lastImpressionTime = System.currentTimeMillis();
        share.findViewById(R.id.imgBack).performClick();
        idle(1);
        assertTrue(share.isFinishing());

        AdSettings.admobInterstitialId = "ca-app-pub_ID_";
        InterstitialAdManager.instance = null;
        ShareActivity second = startShare().get();
        assertFalse("a placeholder unit id loaded an ad", interstitials(second).isAdReady());
        interstitials(second).lastImpressionTime = 1;
        second.findViewById(R.id.imgBack).performClick();
        idle(1);
        assertTrue(second.isFinishing());
        assertEquals(0, events("interstitials_showed"));
    }

    /** Back to the menu after a few seconds away the app-open ad (config: unit, reload on return) shows once; not after a short pause or the app's own screen. */
    @Test
    public void returnToMenuShowsAppOpenAd() {
        startWithConfig(app, "PANGLE_APP_OPEN_ID", "unit-open", "ADMOB_OPEN_AD_UNLIMITED", "true");
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        idle(1);
        assertTrue("the open ad was not loaded on resume", AppOpenAdActivity.adManager.isAdAvailable());

        menu.pause();
        menu.resume();
        menu.get().findViewById(R.id.btnSetting).performClick();
        idle(1);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        awayFor(menu, AdSettings.resumeDelay + 1000);
        assertEquals(0, events("app_open_ad_showed"));

        awayFor(menu, AdSettings.resumeDelay + 1000);
        assertEquals(1, events("app_open_ad_showed"));
        assertFalse(menu.get().showingAd);
    }

    /** The app's clock (System.currentTimeMillis) is the host's, so the time away is set back on the pause stamp. */
    private static void awayFor(ActivityController<MenuActivity> menu, long millis) {
        menu.pause();
        menu.get().pausedAt -= millis;
        menu.resume();
        idle(1);
    }

    private Intent startedFromSplash() {
        Intent next = StartApp.next(app);
        assertNotNull("the splash started nothing", next);
        return next;
    }

    /** From the launcher with an interstitial unit in the config, the splash shows the loaded interstitial, then the menu. */
    @Test
    public void splashShowsInterstitialThenMenu() {
        startWithConfig(app, "ADMOB_INTERSTITIAL_ID", "unit-interstitial");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MenuActivity.class.getName(), startedFromSplash().getComponent().getClassName());
        assertEquals(1, events("splash_interstitials_showed"));
    }

    /** With consent on, the splash asks the consent service and still moves on to the menu. */
    @Test
    public void consentRequestEndsInMenu() {
        startWithConfig(app, "ADMOB_REQUEST_CONSENT", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = startedFromSplash();
        assertNotNull("the consent service was not asked", splash.consentInfo);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    /** App start fills the ad settings from the manifest meta-data and hands the Pangle ids to AdConfig; the settings screen opens the configured privacy link. */
    @Test
    public void startupLoadsAdConfig() throws Exception {
        startWithConfig(app, "ADMOB_INTERSTITIAL_ID", "unit-from-manifest", "PANGLE_APP_OPEN_ID", "open-from-manifest",
                "AD_LIMIT", "true", "PRIVACY_URL", "https://example.com/privacy");

        assertEquals("unit-from-manifest", AdSettings.admobInterstitialId);
        assertTrue(AdSettings.adLimit);
        assertEquals("open-from-manifest", AdConfig.APP_OPEN_UNIT_ID);
        AdSettings.adLimit = false;

        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals("https://example.com/privacy", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The share screen's native slot settles: the placeholder is cleared after the timeout, at once for premium. */
    @Test
    public void nativeSlotSettles() throws IOException {
        ShareActivity share = startShare().get();
        FrameAdLayout slot = share.findViewById(R.id.parent_ad_view);
        assertTrue(slot.shimmerPending);
        assertFalse(slot.adsFilled);
        idle(15);
        assertTrue(slot.adsFilled);

        app.getSharedPreferences("ap_ads_preferences", 0).edit().putBoolean("key_ad_premium", true).commit();
        ShareActivity premium = startShare().get();
        FrameAdLayout premiumSlot = premium.findViewById(R.id.parent_ad_view);
        assertFalse(premiumSlot.shimmerPending);
        assertTrue(premiumSlot.adsFilled);
    }

    private static View slotAd(Activity activity, int id) {
        ViewGroup monetize = ((FrameAdLayout) activity.findViewById(id)).getMonetizeView();
        return monetize.getChildCount() == 1 ? monetize.getChildAt(0) : null;
    }

    /** With unit ids, the native, secondary native and banner slots hold the loaded ad in its template. */
    @Test
    public void slotsHoldTheLoadedAd() throws IOException {
        AdSettings.admobNativeId = "unit-native";
        AdSettings.admobNativeBannerId = "unit-native-banner";
        AdSettings.admobSmartBannerId = "unit-banner";
        ShareActivity share = startShare().get();
        FrameAdLayout slot = share.findViewById(R.id.parent_ad_view);
        assertFalse(slot.shimmerPending);
        assertTrue(slot.adsFilled);
        NativeAdView large = (NativeAdView) slotAd(share, R.id.parent_ad_view);
        assertNotNull("the ad was not bound", large.getNativeAd());
        assertEquals(View.GONE, large.getHeadlineView().getVisibility()); // the stand-in ad has no headline

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(1);
        NativeAdView medium = (NativeAdView) slotAd(settings, R.id.parent_ad_view);
        assertNotNull(medium.getNativeAd());

        Intent play = new Intent(app, PlayVideoActivity.class).putExtra("path", new File(app.getFilesDir(), "video.mp4").getPath());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        idle(1);
        assertTrue(slotAd(player, R.id.parent_ad_view) instanceof AdView);
    }

    /** Over the day's click limit AdMob is not loaded; back still closes the screen, without an ad. */
    @Test
    public void dailyClickLimitSkipsTheAd() throws IOException {
        AdSettings.admobInterstitialId = "unit-interstitial";
        AdSettings.maxClicksPerDay = 2;
        // Three clicks today (by the framework's clock, which DateUtils.isToday reads).
        app.getSharedPreferences("ap_ads_tracking", 0).edit().putLong("unit-interstitial_time_clicks", ShadowSystem.currentTimeMillis())
                .putInt("unit-interstitial_num_clicks", 3).commit();
        ShareActivity share = startShare().get();
        assertFalse(interstitials(share).isAdReady());
        interstitials(share).lastImpressionTime = 1;
        share.findViewById(R.id.imgBack).performClick();
        idle(1);
        assertTrue(share.isFinishing());
        assertEquals(0, events("interstitials_showed"));
    }

    /** Without an AdMob unit the waterfall goes on to Pangle (next in the config), whose ad shows. */
    @Test
    public void waterfallFallsBackToPangle() throws IOException {
        AdConfig.APP_ID = "pangle-app";
        AdSettings.pangleInterstitialId = AdConfig.INTERSTITIAL_UNIT_ID = "unit-pangle";
        ShareActivity share = startShare().get();
        InterstitialAdManager ads = interstitials(share);
        assertTrue("Pangle did not load", ads.pangleInterstitial != null && ads.pangleInterstitial.isLoaded());
        ads.lastImpressionTime = 1;
        share.findViewById(R.id.imgBack).performClick();
        idle(1);
        assertEquals(1, events("interstitials_showed"));
        assertTrue(share.isFinishing());
    }
}
