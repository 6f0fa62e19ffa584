/*
 * Runs the app's JSON feed loaders against a local content server, which is started on port 8765
 * before each test and stopped after it. Each loader is built from a context, a cache file name
 * and a number. It fetches a feed address from the app's resource helpers and parses the answer
 * into model lists or objects. After a good parse, a file with the given name is left in the
 * context's cache directory. The tests check the parsed fields and URLs, then stop the server part
 * way through to check the offline cached copy, the null result when nothing is cached, and the
 * handling of a wrongly shaped answer.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import contentserver.ContentServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AssetJsonParser;
import unnamed.ConfigStrings;
import unnamed.HomeResponse;
import unnamed.JsonDataParser;
import unnamed.JsonLoader;
import unnamed.ResourceStrings;
import unnamed.ResourceUrls;
import unnamed.ResourceUtil;
import unnamed.StickerConfig;
import unnamed.TabData;
import unnamed.TabItem;
import unnamed.ThemeGroup;

/** The content feeds load from the server through the app's loaders, and fall back to the cached copy offline. */
@RunWith(RobolectricTestRunner.class)
public class ContentServerTest {
    private static final int PORT = 8765;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test gets a fresh server, so stopping it inside one test does not carry over to the
        // next.
        ContentServer.start(PORT);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedsLoadFromServer() {
        // The address comes from the app's own lookup, so the test follows the same URL the app
        // would fetch.
        ArrayList<ThemeGroup> themes = (ArrayList<ThemeGroup>)
                new JsonLoader(context, "theme.json", 4).parse(ResourceUrls.getUrl(1005, context));
        assertNotNull(themes);
        assertEquals(2, themes.size());
        assertEquals("Basic", themes.get(0).title);
        assertEquals(2, themes.get(0).themes.size());
        // Paths in the feed come back as absolute URLs on the test server's host and port.
        assertEquals("http://127.0.0.1:8765/theme/sunny.zip", themes.get(0).themes.get(0).path);
        assertEquals("Nature", themes.get(1).title);
        assertEquals("http://127.0.0.1:8765/theme/forest.png", themes.get(1).themes.get(0).thumbnailUrl);

        ArrayList<StickerConfig> stickers = (ArrayList<StickerConfig>)
                new JsonLoader(context, "sticker.json", 3).load(ResourceStrings.getString(1004, context));
        assertNotNull(stickers);
        assertEquals(2, stickers.size());
        assertEquals("Shapes", stickers.get(0).title);
        assertEquals("shapes", stickers.get(0).folder);
        assertEquals(3, stickers.get(0).count);
        // The thumb path keeps its two %s slots unfilled; the loader does not expand them.
        assertEquals("http://127.0.0.1:8765/sticker/%s/thumb_%s.png", stickers.get(0).thumbPathFormat);
        assertEquals(2, stickers.get(1).count);

        ArrayList<TabData> tabs = (ArrayList<TabData>)
                new JsonDataParser(context, "gif_transition.json", 1).parse(ResourceUtil.getString(1007, context));
        assertNotNull(tabs);
        assertEquals(1, tabs.size());
        assertEquals("GIF", tabs.get(0).title);
        assertEquals(2, tabs.get(0).items.size());
        // The tab holds its items untyped, so the cast is needed to read the id and path.
        TabItem second = (TabItem) tabs.get(0).items.get(1);
        assertEquals(2, second.id);
        assertEquals("http://127.0.0.1:8765/transition/fade_purple.zip", second.filePath);

        HomeResponse home = (HomeResponse)
                new AssetJsonParser(context, "home.json", 2).parse(ConfigStrings.get(1001, context));
        assertNotNull(home);
        assertNotNull(home.transition);
        assertEquals("frame", home.transition.name);
        assertEquals(3, home.transition.count);
        // urlFormat has one slot; filling it with 1 gives the address of the first frame.
        assertEquals("http://127.0.0.1:8765/frame/frame_1.png", String.format(home.transition.urlFormat, 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void offlineGivesCachedCopyOrNull() {
        // The same address serves the online load and, after the stop, the offline one.
        String url = ResourceUrls.getUrl(1005, context);
        assertNotNull(new JsonLoader(context, "theme.json", 4).parse(url));
        // The cache file is named after the loader's file name argument and sits in the context's
        // cache directory.
        assertTrue("a good answer is cached", new File(context.getCacheDir(), "theme.json").isFile());

        // From here on every fetch fails to connect, leaving the cache as the only source.
        ContentServer.stop();
        ArrayList<ThemeGroup> cached = (ArrayList<ThemeGroup>) new JsonLoader(context, "theme.json", 4).parse(url);
        assertNotNull("offline gives the cached copy", cached);
        assertEquals("Basic", cached.get(0).title);

        // Never loaded before (no cache) and offline: null, as the callers expect.
        assertNull(new JsonLoader(context, "sticker.json", 3).load(ResourceStrings.getString(1004, context)));
        // An unknown feed number has no address; the loader gives null rather than failing.
        assertNull(ResourceUrls.getUrl(999, context));
        // A null address can still be passed to parse; it ends in null without an exception.
        assertNull(new JsonLoader(context, "none.json", 4).parse(null));
    }

    @Test
    public void answerOfWrongShapeFallsBackToCache() throws Exception {
        // home.json is an object, not the theme list: it does not parse as themes, nothing is cached.
        String wrong = ConfigStrings.get(1001, context);
        // The home feed's object answer, read as the theme list, parses to null and writes no
        // cache file.
        assertNull(new JsonLoader(context, "theme.json", 4).parse(wrong));
        assertTrue(!new File(context.getCacheDir(), "theme.json").exists());

        assertNotNull(new JsonLoader(context, "theme.json", 4).parse(ResourceUrls.getUrl(1005, context)));
        // With a cached copy, a wrong answer (or a 404) gives the cached copy back.
        assertNotNull(new JsonLoader(context, "theme.json", 4).parse(wrong));
        // A path the server does not have, built on the configured server URL. With a cache in
        // place, the loader still hands back the cached list.
        assertNotNull(new JsonLoader(context, "theme.json", 4).parse(
                context.getString(com.video.editor.photoslideshow.music.videoshow.R.string.content_server_url) + "missing.json"));
    }
}
