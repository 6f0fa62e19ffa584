/*
 * Robolectric tests that start a local ContentServer before each test and stop it after, open the
 * editor on two generated photos, and check how themes, GIF transitions and frames fetched from
 * that server change the session and the preview. Each test drives real views through tapTool and
 * tapRow, which lay the window out at phone size before clicking. Waits go through settle, which
 * sleeps in real time as well as advancing the main looper, so work finished off the main thread
 * can land. Results are read from the shared EditorSession singleton and by drawing preview frames
 * into bitmaps with frameOf and sampling pixels.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.navigation.NavigationThemeView;
import com.jalvomex.editor.slideshow.tabview.GifAnimatedTabView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;
import com.video.editor.photoslideshow.music.videoshow.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.EditorSession;
import unnamed.FileCountBadgeDrawer;
import unnamed.VideoSettings;

/** The editor's downloadable content from the content server: themes, GIF transitions, frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorContentTest {
    /**
     * Expected pixel colours of the server's content: the theme's frame edge is checked against
     * YELLOW, and both the GIF pack's frames and the downloaded frame image are checked against
     * RED.
     */
    private static final int YELLOW = Color.rgb(230, 200, 30);
    private static final int RED = Color.rgb(220, 40, 40);

    /**
     * Holds the generated photos; JUnit deletes the folder after each test, so no photo file
     * outlives its test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // VideoSettings fields are static, so they are reset before every test so that a duration
        // or ratio changed in one test cannot reach the next.
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
        // Every test expects the server up on this port; the offline test stops it and starts it
        // again on the same port.
        ContentServer.start(8765);
    }

    @After
    public void tearDown() {
        // Stopping here also covers a test that failed while the server was up, so the next setUp
        // can start it on the same port again.
        ContentServer.stop();
    }

    /**
     * Polls done up to 300 times. Each round sleeps 30 ms of real time, so other threads can
     * progress, and advances the main looper by 50 ms, so posted callbacks and delays run. This
     * gives about 9 s of real waiting. If done is still false, the final assertion fails with
     * "timed out" rather than returning quietly.
     */
    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layOut(View root) {
        // An exact 1080x1920 measure and layout makes RecyclerViews and the ViewPager create and
        // bind their rows and pages, which findViewHolderForAdapterPosition and findViewById need.
        // The idle then runs whatever layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JalvoMexActivity openEditor() throws Exception {
        Intent intent = EditorTest.editorIntent(temp, Color.CYAN, Color.MAGENTA);
        ArrayList<String> paths = intent.getStringArrayListExtra("KEY_DATA_RESULT");
        JalvoMexActivity activity = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        // The slide count may lag behind setup, so the test waits until there is at least one
        // slide per generated photo; two colours give a target of 2.
        settle(() -> EditorSession.getInstance().slides.size() >= paths.size());
        return activity;
    }

    /** Taps a tool (its view id is its icon), scrolling the strip to its end if needed. */
    private static void tapTool(JalvoMexActivity activity, int icon) {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        // The tool strip is wider than the screen, so a tool near its end has no view until the
        // strip scrolls. Here the strip jumps straight to its last item, and the window is laid
        // out again so the new rows exist.
        if (activity.findViewById(icon) == null) {
            RecyclerView strip = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.naviToolView)).getChildAt(0);
            strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
            layOut(root);
        }
        // performClick returns true only when a click listener is set, so this also checks that
        // the icon view is wired up.
        assertTrue(activity.findViewById(icon).performClick());
        layOut(root);
    }

    /**
     * The row must already be bound after layout; a row scrolled out of view yields a null holder
     * and the assertNotNull fails.
     */
    private static void tapRow(View root, RecyclerView list, int position) {
        layOut(root);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        assertTrue(holder.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The preview's frame number frame, drawn the way its frame view draws it. */
    private static Bitmap frameOf(JalvoMexActivity activity, int frame) {
        PreviewVideoView preview = activity.findViewById(R.id.preview_video);
        EditorSession session = preview.session;
        // The bitmap takes the session's width and height, so its size follows the chosen aspect
        // ratio. Setting frameIndex before draw makes the frame view render that index without
        // waiting for playback to reach it.
        Bitmap bitmap = Bitmap.createBitmap(session.width, session.height, Bitmap.Config.ARGB_8888);
        preview.frameView.frameIndex = frame;
        preview.frameView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Opens the theme panel and waits for its first page's grid. */
    private static NavigationThemeView.ThemeTabView.ThemeAdapter themes(JalvoMexActivity activity) throws Exception {
        tapTool(activity, R.drawable.ic_video_effect_48dp);
        return waitForPage(activity);
    }

    private static NavigationThemeView.ThemeTabView.ThemeAdapter waitForPage(JalvoMexActivity activity) throws Exception {
        NavigationThemeView panel = activity.themeView;
        // The pager gets its adapter only once the theme list has arrived. The later layout then
        // makes the pager create page 0, and the second wait covers page 0's adapter, which is
        // also set later.
        settle(() -> ((ViewPager) panel.binding.viewPager).getAdapter() != null);
        layOut(activity.getWindow().getDecorView());
        settle(() -> panel.pageViews.get(0) != null
                && ((NavigationThemeView.ThemeTabView) panel.pageViews.get(0)).adapter != null);
        return ((NavigationThemeView.ThemeTabView) panel.pageViews.get(0)).adapter;
    }

    @Test
    public void aServerThemeIsDownloadedAppliedWithItsMusicAndNoneClearsIt() throws Exception {
        JalvoMexActivity activity = openEditor();
        View root = activity.getWindow().getDecorView();
        NavigationThemeView.ThemeTabView.ThemeAdapter adapter = themes(activity);
        ViewPager pager = (ViewPager) activity.themeView.binding.viewPager;
        // The server's list gives two pages, and the second is titled "Nature".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Nature", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(3, adapter.getItemCount()); // "none" and the group's two themes
        // Before any theme is chosen, the corner pixel belongs to the first photo, which
        // editorIntent filled with cyan.
        assertEquals(Color.CYAN, frameOf(activity, 0).getPixel(1, 1));

        RecyclerView grid = DecorTest.find(activity.themeView.pageViews.get(0), RecyclerView.class);
        tapRow(root, grid, 1);
        EditorSession session = EditorSession.getInstance();
        // themePath becomes non-null only once the picked theme is on the device, so this waits
        // for the whole download.
        settle(() -> session.themePath != null);
        assertTrue(new File(session.themePath, "music.mp3").isFile());
        assertTrue(adapter.getItem(1).downloaded);
        layOut(root);
        // The downloaded badge on row 1 is hidden after the download. The row is looked up again
        // after layOut because the old holder may have been rebound.
        assertEquals(View.GONE, ((ViewGroup) grid.findViewHolderForAdapterPosition(1).itemView)
                .findViewById(R.id.iv_downloaded).getVisibility());
        PreviewVideoView preview = activity.findViewById(R.id.preview_video);
        assertEquals(new File(session.themePath, "music.mp3").getPath(), preview.audioPlayer.audioPath);
        // The theme's frames lie over the slides: its yellow edge over the photo.
        assertEquals(YELLOW, frameOf(activity, 0).getPixel(1, 1));
        // The centre still shows the cyan photo, so the theme covers only the edge and does not
        // replace the slide.
        assertEquals(Color.CYAN, frameOf(activity, 0).getPixel(session.width / 2, session.height / 2));

        tapRow(root, grid, 0);
        // Row 0 is "none". The check follows straight after the tap with no settle, so clearing
        // must happen within the click and its idle.
        assertNull(session.themePath);
        assertEquals(Color.CYAN, frameOf(activity, 0).getPixel(1, 1));
        // Now on the device, the theme is applied again at once, without a download.
        tapRow(root, grid, 1);
        // No settle is used here, so the path has to be set during the click itself. That is the
        // proof that no download was started.
        assertTrue(session.themePath.endsWith("sunny"));
        // Reopened, the panel finds the theme on the device.
        activity.onBackPressed();
        tapTool(activity, R.drawable.ic_video_effect_48dp);
        // The wait lays out on every round and also requires an adapter different from the old
        // one. This proves the panel built a new list, which then marks row 1 as downloaded.
        settle(() -> { layOut(root); View page = activity.themeView.pageViews.get(0); return page != null
                && ((NavigationThemeView.ThemeTabView) page).adapter != null && ((NavigationThemeView.ThemeTabView) page).adapter != adapter; });
        assertTrue(((NavigationThemeView.ThemeTabView) activity.themeView.pageViews.get(0)).adapter.getItem(1).downloaded);
    }

    @Test
    public void offlineTheThemePanelOffersRetryAndAThemeDownloadFailsWithAToast() throws Exception {
        JalvoMexActivity activity = openEditor();
        // The server stops only after the editor is open, so the failure hits the theme list
        // request.
        ContentServer.stop();
        tapTool(activity, R.drawable.ic_video_effect_48dp);
        NavigationThemeView panel = activity.themeView;
        settle(() -> panel.binding.emptyView.getVisibility() == View.VISIBLE);
        // The empty view is shown instead of pages, and no adapter was ever set.
        assertNull(((ViewPager) panel.binding.viewPager).getAdapter());

        // Back online, retry lists the themes; the server goes away again before a pick.
        ContentServer.start(8765);
        // Clicking the empty view is what retries the list. It returns true only if that view has
        // a click listener.
        assertTrue(panel.binding.emptyView.performClick());
        waitForPage(activity);
        ContentServer.stop();
        // With the server down again, row 2's download fails; the toast text is compared with the
        // app's download error string.
        tapRow(activity.getWindow().getDecorView(), DecorTest.find(panel.pageViews.get(0), RecyclerView.class), 2);
        String error = activity.getString(R.string.toast_download_error);
        settle(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no theme applied.
        assertNull(EditorSession.getInstance().themePath);
    }

    @Test
    public void aGifTransitionFromTheServerIsDownloadedAndPreviewed() throws Exception {
        JalvoMexActivity activity = openEditor();
        View root = activity.getWindow().getDecorView();
        tapTool(activity, R.drawable.ic_toys_black_24dp);
        ViewPager pager = (ViewPager) activity.transitionView.binding.viewPager;
        // The "..." tab loads gif_transition.json and gives way to its tabs.
        pager.setCurrentItem(2);
        settle(() -> { layOut(root); return "GIF".equals(String.valueOf(pager.getAdapter().getPageTitle(2))); });
        settle(() -> { layOut(root); GifAnimatedTabView t = DecorTest.find(pager, GifAnimatedTabView.class); return t != null && t.adapter != null; });
        GifAnimatedTabView tab = DecorTest.find(pager, GifAnimatedTabView.class);
        assertEquals(4, tab.adapter.getItemCount()); // none, random and the server's two
        RecyclerView grid = DecorTest.find(tab, RecyclerView.class);
        layOut(root);
        // Row 2 is a server item not yet on the device, so its downloaded badge is visible before
        // the tap.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_downloaded).getVisibility());
        tapRow(root, grid, 2);

        EditorSession session = EditorSession.getInstance();
        // The preview's cached transition becomes a FileCountBadgeDrawer only after the pack has
        // downloaded and been loaded, and cacheValid must also be true, so both are polled
        // together.
        settle(() -> session.cacheValid && session.cacheData instanceof FileCountBadgeDrawer);
        // cacheKey names the pack's folder on disk, and the pack here holds 30 files.
        assertEquals(30, new File(session.cacheKey).list().length);
        assertTrue(tab.adapter.getItem(2).downloaded);
        layOut(root);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_downloaded).getVisibility());
        // Around the cut into the second slide the preview shows the pack's red frames.
        int cut = EditorSession.getSlideStartFrame(1);
        Bitmap frame = frameOf(activity, cut);
        // OR-ing in 0xff000000 forces full alpha, so only the RGB channels are compared with RED
        // even when the drawn pixel is partly transparent.
        assertEquals(RED, frame.getPixel(session.width / 2, session.height / 2) | 0xff000000);
    }

    @Test
    public void aServerFrameIsSavedAndDrawnOverTheSlidesAndNoneRemovesIt() throws Exception {
        JalvoMexActivity activity = openEditor();
        View root = activity.getWindow().getDecorView();
        tapTool(activity, R.drawable.ic_video_label_black_24dp);
        settle(() -> { layOut(root); RecyclerView g = DecorTest.find(activity.frameView, RecyclerView.class); return g != null && g.getAdapter() != null; });
        RecyclerView grid = DecorTest.find(activity.frameView, RecyclerView.class);
        // One "none" row plus the three frames of the server's list.
        assertEquals(4, grid.getAdapter().getItemCount()); // "none" and home.json's three frames
        tapRow(root, grid, 1);
        EditorSession session = EditorSession.getInstance();
        settle(() -> session.framePath != null);
        // The chosen frame is saved under a fixed name in a folder named ".image", and the session
        // keeps its full path.
        assertEquals("i_frame.png", new File(session.framePath).getName());
        assertEquals(".image", new File(session.framePath).getParentFile().getName());
        Bitmap framed = frameOf(activity, 0);
        // Two pixels in from the corner, the frame image covers the photo; the centre stays the
        // photo's cyan.
        assertEquals(RED, framed.getPixel(2, 2));
        assertEquals(Color.CYAN, framed.getPixel(session.width / 2, session.height / 2));

        tapRow(root, grid, 0);
        assertNull(session.framePath);
        // With "none" chosen, the same pixel returns to the photo's colour.
        assertEquals(Color.CYAN, frameOf(activity, 0).getPixel(2, 2));
    }
}
