/*
 * Robolectric tests run the app's house-ad code against a local ContentServer on port 8765, which
 * is started before each test and stopped after it, and they check the titles and links of the ads
 * it serves. Static state is shared between tests: the InterstitialAdManager singleton,
 * LoadLimiter failures, the AdConfig network list and AdSettings.firstAdCache are reset in setUp
 * and tearDown, so test order does not matter. Ads load on background threads and report back on
 * the main looper, so await polls while advancing the looper. Each ad screen's intent is taken
 * from the started-activity queue and the screen is then built by hand.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.mad.ads.AdLoader2;
import androidx.appcompat.mad.ads.MAdActivity;
import androidx.appcompat.mad.recycler.AdRecyclerView;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.mad.widget.NativeAdView;
import androidx.appcompat.widget.AdRecyclerViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AdConfig;
import unnamed.AdListener;
import unnamed.AdNetwork;
import unnamed.AdSettings;
import unnamed.InterstitialAdManager;
import unnamed.LoadLimiter;
import unnamed.TemplateDbHelper;

/** House ads from the content server: the interstitial screen, its link, the native slot and the ad recycler. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * The store link the first served ad carries; clicks on that ad are expected to start exactly
     * this URI.
     */
    private static final String MARKET = "market://details?id=com.example.sampleone";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Without clearing it, a manager left by an earlier test would be reused.
        InterstitialAdManager.instance = null;
        LoadLimiter.failures.clear(); // failed loads of earlier tests would hold the waterfall back
        // Each test gets a fresh server with the default data;
        // aVideoAdWithoutItsCoverIsLoadedAndShown restarts it on the same port with its own data.
        ContentServer.start(8765);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
        // The network list and the cache flag are restored to their defaults, so tests that change
        // them leave nothing behind.
        AdConfig.getInstance().networks.clear();
        AdConfig.getInstance().networks.addAll(AdNetwork.defaults());
        AdSettings.firstAdCache = false;
        InterstitialAdManager.instance = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Up to 200 rounds of 100 ms of looper time plus a 50 ms real sleep, about 10 s in all, and
     * then it fails with the given message if the condition is still false.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Writes only eight bytes, an ftyp box header and not a playable clip; the screens get a path
     * to an existing file, and playback is faked through ShadowMediaPlayer where it is needed.
     */
    private File video() throws Exception {
        File video = new File(app.getFilesDir(), "video.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return video;
    }

    /** Ad config says MAD: the share screen loads the house ad, home shows it; back after the countdown closes it and the screen goes on. */
    @Test
    public void shareHomeShowsHouseInterstitialThenGoesOn() throws Exception {
        // With only MAD in the list, the share screen's loader loads nothing but the house ad.
        AdConfig.getInstance().networks.clear();
        AdConfig.getInstance().networks.add(AdNetwork.MAD);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("path", video().getPath())).setup().get();
        InterstitialAdManager ads = (InterstitialAdManager) share.adDisplay.getAdManager();
        await("house ad not loaded", () -> ads.madInterstitial != null && ads.madInterstitial.isLoaded());
        // The last impression is moved back by delayMillis plus one second, so the pacing between
        // ads lets the home click show an ad at once.
        ads.lastImpressionTime = System.currentTimeMillis() - AdSettings.delayMillis - 1000;

        // The home click starts the ad screen instead of leaving straight away.
        share.findViewById(R.id.imgHome).performClick();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(MAdActivity.class.getName(), shown.getComponent().getClassName());
        MAdActivity mad = Robolectric.buildActivity(MAdActivity.class, shown).setup().get();
        assertEquals("Sample App One", ((TextView) mad.findViewById(R.id.mad_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, mad.adImage.getVisibility());
        // The countdown starts at 3, and the back button stays hidden until it ends.
        assertEquals("3", mad.skipText.getText().toString());
        assertEquals(View.GONE, mad.backButton.getVisibility());

        // Back during the countdown must neither close the ad nor let the share screen go on.
        mad.onBackPressed();
        idle(100);
        assertFalse("back worked during the countdown", mad.isFinishing() || share.isFinishing());
        // After 3000 ms the countdown is over and the back button shows.
        idle(3000);
        assertEquals(View.VISIBLE, mad.backButton.getVisibility());
        mad.backButton.performClick();
        idle(500);
        assertTrue(mad.isFinishing());
        // Closing the ad resumes the home action, which finishes the share screen with RESULT_OK.
        assertTrue("the caller's action did not go on", share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    /** A click on the house ad opens its store link and reports the click. */
    @Test
    public void clickOpensTheAdLink() throws Exception {
        AdLoader2 loader = new AdLoader2(app);
        // Single-element arrays act as counters that the anonymous listeners can change.
        final int[] clicks = new int[1];
        loader.listener = new AdListener(1) {
            @Override
            public void onAdClicked() {
                clicks[0]++;
            }
        };
        // The details task runs on the thread pool and reports to the loader through its
        // eventListener, which is how a loader loads without a hosting screen.
        new AdLoader2.DetailsLoadTask(app, loader.eventListener).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        await("house ad not loaded", loader::isLoaded);
        // show() starts the ad screen, which is then built from the started intent.
        loader.show();
        MAdActivity mad = Robolectric.buildActivity(MAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        mad.findViewById(R.id.mad_ad_cta).performClick();
        idle(100);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(MARKET, link.getDataString());
        assertEquals(1, clicks[0]);
    }

    /** A video house ad whose cover can't be fetched still loads, and shows on the plain layout. */
    @Test
    public void aVideoAdWithoutItsCoverIsLoadedAndShown() throws Exception {
        // A private data folder keeps the default server data untouched.
        File data = new File(app.getCacheDir(), "server");
        assertTrue(new File(data, "ads").mkdirs());
        // The icon is copied so it still loads, while the cover path is changed to a file that
        // does not exist.
        java.nio.file.Files.copy(new File(ContentServer.defaultDataDir(), "ads/icon_1.png").toPath(), new File(data, "ads/icon_1.png").toPath());
        String ads = new String(java.nio.file.Files.readAllBytes(new File(ContentServer.defaultDataDir(), "house_ads.json").toPath()), "UTF-8");
        // The first empty video field gets a clip URL on the same server, which turns that ad into
        // a video ad.
        ads = ads.replace("ads/cover_1.png", "ads/gone.png").replaceFirst("\"video\": \"\"", "\"video\": \"http://127.0.0.1:8765/ads/clip.mp4\"");
        java.nio.file.Files.write(new File(data, "house_ads.json").toPath(), ads.getBytes("UTF-8"));
        // The server restarts on the same port but serves the new folder.
        ContentServer.stop();
        ContentServer.start(8765, data);

        AdLoader2 loader = new AdLoader2(app);
        final int[] loaded = new int[1];
        loader.listener = new AdListener(1) {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }
        };
        new AdLoader2.DetailsLoadTask(app, loader.eventListener).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        // onAdLoaded must fire exactly once, even though the cover fails.
        await("house ad not loaded", () -> loaded[0] == 1);
        assertTrue(loader.isLoaded());
        loader.show();
        MAdActivity mad = Robolectric.buildActivity(MAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Sample App One", ((TextView) mad.findViewById(R.id.mad_ad_title)).getText().toString());
    }

    /** With FIRST_AD_CACHE in the config, the video screen's ad slot (FrameAdLayout) is filled with the native house ad, whose click opens the link. */
    @Test
    public void nativeHouseAdFillsTheVideoScreenSlot() throws Exception {
        // The helper is shared with AdsTest and starts the screens with FIRST_AD_CACHE set to true
        // in the config.
        AdsTest.startWithConfig(app, "FIRST_AD_CACHE", "true");
        // The shadow player needs media info, or the video screen could not prepare its file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("path", video().getPath())).setup().get();
        FrameAdLayout slot = play.findViewById(R.id.parent_ad_view);
        // The native ad is inflated into the slot's template view, not into the slot itself.
        ViewGroup template = slot.getTemplateView();
        await("no house ad in the slot", () -> template.getChildCount() > 0);

        assertTrue(template.getChildAt(0) instanceof NativeAdView);
        assertTrue(slot.adsFilled);
        TextView title = template.findViewById(R.id.mad_ad_title);
        assertEquals("Sample App One", title.getText().toString());
        // A click on the native ad's title opens the store link.
        title.performClick();
        assertEquals(MARKET, shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The ad recycler shows one ad of the list at a time, moving on in list order, and a click opens the shown ad's web link. */
    @Test
    public void adRecyclerShowsAndRotatesTheList() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("path", video().getPath())).setup().get();
        // Built by hand on the share screen, which only serves as its context and parent.
        AdRecyclerView recycler = new AdRecyclerViewCompat(share);
        List<String> shown = new ArrayList<>();
        // The adapter holds one ad at a time, so each insert marks one step of the rotation and
        // records the title now shown.
        recycler.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                shown.add(recycler.adapter.getItem(start).title);
            }
        });
        ((ViewGroup) share.findViewById(android.R.id.content)).addView(recycler, new ViewGroup.LayoutParams(400, 200));
        recycler.load();
        await("the list did not rotate", () -> shown.size() >= 2);

        assertEquals(Arrays.asList("Sample App One", "Sample App Two"), shown.subList(0, 2));
        assertEquals(1, recycler.adapter.getItemCount());
        // Idling lets the layout catch up with the last insert.
        idle(100);
        TextView title = recycler.getChildAt(0).findViewById(R.id.mad_ad_title);
        assertEquals("Sample App Two", title.getText().toString());
        recycler.getChildAt(0).performClick();
        // A click on the row opens the shown ad's web link, not its store link.
        assertEquals("https://example.com/sampletwo", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Offline the list comes from the cache and without a cache there is none; a premium user sees no ad recycler; an ad screen without an ad closes at once. */
    @Test
    public void cacheFallbackPremiumAndEmptyScreen() throws Exception {
        // A request TTL of 0 keeps an earlier fetch from counting as fresh, so every loadAdList
        // call goes to the server.
        app.getSharedPreferences("mad-support__preferences", 0).edit().putLong("key_request_ttl", 0L).commit();
        // The list is cached in a file named 1003 in the cache folder, which is deleted below.
        TemplateDbHelper list = new TemplateDbHelper(app, "1003");
        String url = app.getString(R.string.content_server_url) + "house_ads.json";
        assertEquals(2, list.loadAdList(url, false).size());
        ContentServer.stop();
        // With the server stopped, both ads still come from the cache.
        assertEquals(2, list.loadAdList(url, false).size());
        assertTrue(new File(app.getCacheDir(), "1003").delete());
        // With no server and no cache the result is null, not an empty list.
        assertNull(list.loadAdList(url, false));

        // The premium flag is set before the screen is built.
        app.getSharedPreferences("ap_ads_preferences", 0).edit().putBoolean("key_ad_premium", true).commit();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("path", video().getPath())).setup().get();
        AdRecyclerView recycler = new AdRecyclerViewCompat(share);
        ((ViewGroup) share.findViewById(android.R.id.content)).addView(recycler);
        recycler.load();
        idle(1000);
        // For a premium user the recycler hides itself and never gets a list.
        assertEquals(View.GONE, recycler.getVisibility());
        assertNull(recycler.adList);

        AdLoader2 loader = new AdLoader2(app);
        final int[] closed = new int[1];
        loader.listener = new AdListener(1) {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        };
        // The static relay carries the ad screen's events, so pointing it at this loader routes
        // the close event to the counter.
        AdLoader2.relay.listener = loader.eventListener;
        // Built without an intent, the ad screen has no ad, so it closes at once and reports one
        // close.
        MAdActivity empty = Robolectric.buildActivity(MAdActivity.class).setup().get();
        idle(100);
        assertTrue(empty.isFinishing());
        assertEquals(1, closed[0]);
    }
}
