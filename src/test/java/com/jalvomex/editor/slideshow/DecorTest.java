/*
 * Drives the editor's decoration flow end to end under Robolectric in native graphics mode, so
 * bitmaps are really drawn and their pixels can be read. Each test opens the editor with a red and
 * a blue slide and taps a tool to reach the decor screen. It then feeds back the result of the
 * sticker picker or text screen that screen starts, and touches, lays out and draws views to check
 * positions, trims, animations and the session's decor lists. The editor session is a shared
 * singleton whose decor lists are cleared before each test. The content server on port 8765
 * supplies the sticker feed and images. Loading runs off the main thread, so the helpers alternate
 * real sleeps with main-looper idling until a condition holds.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.MyTextEditActivity;
import com.jalvomex.editor.slideshow.activity.StickerActivity;
import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;
import com.jalvomex.editor.slideshow.tabindicator.TabIconIndicator;
import com.jalvomex.editor.slideshow.tabview.BitmapStickerTabView;
import com.jalvomex.editor.slideshow.widget.DecorView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;
import com.jalvomex.editor.slideshow.widget.TrimView;
import com.video.editor.photoslideshow.music.videoshow.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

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

import unnamed.EditorSession;
import unnamed.PathConstants;
import unnamed.TextAnimation;
import unnamed.TextDecorItem;
import unnamed.TextStyleSettings;
import unnamed.VideoSettings;

/** Stickers and texts over the video: the editor's sticker tool, the sticker picker fed by the content server, the text screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorTest {
    /**
     * Passed to the editor intent builder; JUnit removes the folder after each test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // These are static settings shared by all tests, set here so that each test starts with a
        // four second slide at ratio 1.
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
        // The session singleton outlives a test. Decor left over from an earlier test would
        // otherwise change the decorList counts and the back test's stickerDecors check.
        EditorSession.getInstance().stickerDecors.clear();
        EditorSession.getInstance().textDecors.clear();
        // Serves the sticker feed and the sticker images at the URLs the tests expect.
        ContentServer.start(8765);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /**
     * Polls at most rounds times. Each round sleeps 50 ms of real time so background threads can
     * finish, then advances the main looper 50 ms so their posted results run. It stops early once
     * done is true, so 200 rounds wait about ten seconds at most. It never fails by itself;
     * callers assert afterwards.
     */
    private static void settle(int rounds, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Measures and lays out the whole tree at a fixed 1080 by 1920 size, so widths and child
     * positions are settled before a test reads sizes or looks up view holders by position. The
     * idle then runs any work posted during layout.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept by openDecor, so the back test can still reach the editor's preview after the decor
     * screen has closed.
     */
    private JalvoMexActivity editor;

    /** The ad pacing is random and timed: the next gated tap shows no interstitial (ads have their own tests). */
    private static void noAdNow(androidx.appcompat.app.AdActivity screen) {
        // Sets both gates: skipNext, and an impression stamped just now, so the pacing delay has
        // not passed either.
        unnamed.AdViewHolder.skipNext = true;
        ((unnamed.InterstitialAdManager) screen.adDisplay.getAdManager()).lastImpressionTime = System.currentTimeMillis();
    }

    private static void touch(View view, int action, float x, float y) {
        // One pointer at (x, y), with down time 0 and the current uptime as event time, dispatched
        // straight to the view.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvent.obtain hands out pooled events, so each one goes back to the pool after
        // dispatch.
        event.recycle();
    }

    /** Drags a trim row's handle by dx, as a finger would. */
    private static void dragHandle(TrimView row, android.graphics.PointF handle, float dx) {
        // Touches the centre of the handle's box: handle gives its top-left corner, so half the
        // handle's width and height are added.
        float x = handle.x + row.handleWidth / 2, y = handle.y + row.handleHeight / 2;
        touch(row, MotionEvent.ACTION_DOWN, x, y);
        touch(row, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(row, MotionEvent.ACTION_UP, x + dx, y);
    }

    /** The decor screen with the sticker at url picked (its picker result fed back as the picker sends it). */
    private VideoDecorActivity decorWithSticker(String url) throws Exception {
        // On an empty session the sticker tool's decor screen starts the picker at once, so its
        // start request is already waiting.
        VideoDecorActivity decor = openDecor(R.drawable.ic_tag_faces_black_48dp);
        Intent toPicker = shadowOf(decor).getNextStartedActivityForResult().intent;
        // The result carries the sticker URL and index 0, as the picker sends them. The decor
        // screen then loads the image in the background, which is why the settle follows.
        shadowOf(decor).receiveResult(toPicker, Activity.RESULT_OK, new Intent()
                .putExtra("KEY_DATA_RESULT", url).putExtra("KEY_INDEX", 0));
        settle(200, () -> decor.decorList.size() == 1);
        assertEquals(1, decor.decorList.size());
        // Laid out so that the preview has its size and the trim rows exist before the test
        // touches them.
        layOut(decor.getWindow().getDecorView());
        return decor;
    }

    private JalvoMexActivity openEditor() throws Exception {
        // Two slides, red then blue, built by the editor test's helper inside the temporary
        // folder.
        Intent intent = EditorTest.editorIntent(temp, Color.RED, Color.BLUE);
        ArrayList<String> paths = intent.getStringArrayListExtra("KEY_DATA_RESULT");
        JalvoMexActivity activity = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        // Slides are decoded in the background; the editor is ready only once the session holds
        // one slide per path.
        settle(200, () -> EditorSession.getInstance().slides.size() >= paths.size());
        assertEquals(paths.size(), EditorSession.getInstance().slides.size());
        return activity;
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the type, or
     * null when none is found.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an editor tool (its view id is its icon) and opens the decor screen it starts. */
    private VideoDecorActivity openDecor(int icon) throws Exception {
        // The editor is kept in the field as well as returned, for the back test.
        JalvoMexActivity editor = this.editor = openEditor();
        // The tool has to be laid out before it is clicked, so that it is found with a size.
        layOut(editor.getWindow().getDecorView());
        View tool = editor.findViewById(icon);
        assertNotNull("tool not shown", tool);
        // Without this, the tap could show an interstitial instead of starting the decor screen.
        noAdNow(editor);
        assertTrue(tool.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's shadow records starts for result; if none is there yet, the loop below
        // keeps polling for one.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // Up to 60 rounds, each a 50 ms sleep plus 200 ms of looper time.
        for (int i = 0; i < 60 && next == null; i++) {
            // The ad gate may first show its loading dialog for a moment.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(editor).getNextStartedActivityForResult();
        }
        // Still nothing after polling means a dialog covered the tap, so the latest dialog is
        // closed to let the start go through.
        if (next == null) {
            // A house interstitial loaded meanwhile is shown first: closing it goes on to the screen.
            android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull("neither an ad nor the decor screen", ad);
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivityForResult();
        }
        // The failure message lists any plain start, whether the editor is finishing and the slide
        // count, showing where the tap went instead.
        assertNotNull("started: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                + " finishing " + editor.isFinishing() + " slides " + EditorSession.getInstance().slides.size(), next);
        Intent decor = next.intent;
        assertEquals(VideoDecorActivity.class.getName(), decor.getComponent().getClassName());
        // The recorded intent is only a request, so the decor screen is built from it here.
        return Robolectric.buildActivity(VideoDecorActivity.class, decor).setup().get();
    }

    @Test
    public void theStickerToolOpensTheDecorScreenWhichOpensThePicker() throws Exception {
        // With no sticker yet, the decor screen opens the sticker picker straight away.
        VideoDecorActivity activity = openDecor(R.drawable.ic_tag_faces_black_48dp);
        // The picker's start request was queued while the decor screen was being set up.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivity.class.getName(), picker.getComponent().getClassName());
        // Its add button opens the picker again.
        layOut(activity.getWindow().getDecorView());
        // The add button is the action view of a toolbar menu item, not a view that can be found
        // by id.
        View add = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_action_add_sticker).getActionView();
        assertTrue(add.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The sticker picker opened by the intent, once its pager has its tabs. */
    private static StickerActivity openPicker(Intent toPicker) throws Exception {
        // The picker fetches its tabs from the content server, so it waits until the pager has an
        // adapter.
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, toPicker).setup().get();
        View root = picker.getWindow().getDecorView();
        settle(200, () -> find(root, ViewPager.class) != null && find(root, ViewPager.class).getAdapter() != null);
        return picker;
    }

    @Test
    public void theStickerPickerShowsItsCategoryTabsAndATapOpensThatCategory() throws Exception {
        VideoDecorActivity decor = openDecor(R.drawable.ic_tag_faces_black_48dp);
        // Same flow as the test above, but this time the picker itself is run from the queued
        // intent.
        View root = openPicker(shadowOf(decor).getNextStartedActivityForResult().intent).getWindow().getDecorView();
        layOut(root);
        ViewPager pager = find(root, ViewPager.class);
        // The tab strip's second child is the second tab's label.
        TextView second = (TextView) find(root, TabIconIndicator.class).tabStrip.getChildAt(1);
        assertTrue(second.getWidth() > 0 && second.getHeight() > 0);
        // The label shows the pager's own title for page 1, so tabs and pages stay in step.
        assertEquals(pager.getAdapter().getPageTitle(1).toString(), second.getText().toString());
        assertTrue(second.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // The strip draws the selection bar at the bottom of the chosen tab.
        TabIconIndicator indicator = find(root, TabIconIndicator.class);
        // The strip is drawn into an off-screen bitmap; native graphics mode makes its pixels
        // real.
        Bitmap shot = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new android.graphics.Canvas(shot));
        // The centre of the second tab in bitmap coordinates, corrected by the strip's horizontal
        // scroll.
        int x = second.getLeft() + second.getWidth() / 2 - indicator.getScrollX();
        // The bottom row of the tab, where the white selection bar is drawn.
        assertEquals(Color.WHITE, shot.getPixel(x, second.getHeight() - 1));
    }

    @Test
    public void aStickerPickedFromTheServerTabsIsReturnedAndRemembered() throws Exception {
        VideoDecorActivity decor = openDecor(R.drawable.ic_tag_faces_black_48dp);
        Intent toPicker = shadowOf(decor).getNextStartedActivityForResult().intent;

        StickerActivity picker = openPicker(toPicker);
        View root = picker.getWindow().getDecorView();
        // The first pager found in the picker's window.
        ViewPager pager = find(root, ViewPager.class);
        assertNotNull("tabs not shown", pager);
        // The server lists two sticker tabs.
        assertEquals(2, pager.getAdapter().getCount());
        layOut(root);
        // A tab's grid gets its adapter only after its items load, so the test lays out, waits,
        // and lays out again to create the grid's children.
        settle(200, () -> { BitmapStickerTabView t = find(root, BitmapStickerTabView.class); return t != null && t.adapter != null; });
        layOut(root);
        BitmapStickerTabView tab = find(root, BitmapStickerTabView.class);
        assertNotNull(tab);
        RecyclerView grid = find(tab, RecyclerView.class);
        // The first server tab holds three stickers, as its count in the feed says.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Adapter position 1 is the second sticker, whose image URL ends in 2.png.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
        assertNotNull(holder);
        // Picking a sticker also passes through the ad gate.
        noAdNow(picker);
        assertTrue(holder.itemView.performClick());
        // The picker may finish only after its own steps, so the test polls until it is finishing.
        settle(100, picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("http://127.0.0.1:8765/sticker/shapes/2.png", result.getStringExtra("KEY_DATA_RESULT"));

        // The pick is remembered: the picker now opens with a recent tab first.
        StickerActivity again = openPicker(toPicker);
        View root2 = again.getWindow().getDecorView();
        // Three pages: the recent tab plus the two server tabs.
        assertEquals(3, find(root2, ViewPager.class).getAdapter().getCount());
        assertEquals(again.getString(R.string.navigation_text_recent),
                find(root2, ViewPager.class).getAdapter().getPageTitle(0).toString());
        // The recent tab lists the picked sticker (its image, not its thumbnail).
        layOut(root2);
        settle(200, () -> { BitmapStickerTabView t = find(root2, BitmapStickerTabView.class); return t != null && t.adapter != null; });
        BitmapStickerTabView recent = find(root2, BitmapStickerTabView.class);
        assertEquals(1, recent.adapter.getItemCount());
        // The recent tab stores the picked image URL, not the thumb address.
        assertEquals("http://127.0.0.1:8765/sticker/shapes/2.png", ((unnamed.StickerItem) recent.adapter.getItem(0)).imagePath);
    }

    @Test
    public void aTypedTextBecomesATextDecorAndAnEmptyOneIsCancelled() throws Exception {
        // The text tool's decor screen starts the text screen instead of the picker.
        VideoDecorActivity decor = openDecor(R.drawable.ic_text_editor_48dp);
        Intent toText = shadowOf(decor).getNextStartedActivityForResult().intent;
        assertEquals(MyTextEditActivity.class.getName(), toText.getComponent().getClassName());

        MyTextEditActivity empty = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        // The done action is accepted either as a view found by id in the window or as a toolbar
        // menu item.
        assertTrue(empty.findViewById(R.id.menu_action_done) != null
                || empty.binding.toolbar.getMenu().findItem(R.id.menu_action_done) != null);
        // With no text typed, done cancels the screen.
        assertTrue(empty.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        MyTextEditActivity edit = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text)).setText("  Hello  ");
        // The preview mirrors the typed text exactly, spaces included.
        assertEquals("  Hello  ", edit.binding.previewText.getText().toString());
        assertTrue(edit.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        // The result marks that it carries a decor.
        assertTrue(result.getBooleanExtra("decor", false));

        // The text screen's result is fed back by hand, as the decor screen would receive it.
        shadowOf(decor).receiveResult(toText, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, decor.decorList.size());
        TextStyleSettings text = (TextStyleSettings) decor.decorList.get(0);
        // The decor screen trims the spaces: "  Hello  " becomes Hello, which is then measured to
        // a non-zero size.
        assertEquals("Hello", text.text);
        assertTrue(text.width > 0 && text.height > 0);
        // The text also gets one trim row in the list.
        assertEquals(1, decor.stickerAdapter.getItemCount());
    }

    @Test
    public void aPickedStickerIsMovedScaledRotatedTrimmedAndDeleted() throws Exception {
        VideoDecorActivity decor = decorWithSticker("http://127.0.0.1:8765/sticker/shapes/2.png");
        DecorView view = decor.findViewById(R.id.preview_sticker);
        TextDecorItem sticker = decor.decorList.get(0);
        // The new sticker is focused at index 0 and placed at the horizontal centre of the
        // preview.
        assertEquals(0, view.focusedIndex);
        assertEquals(view.viewWidth / 2f, sticker.centerX, 1f);
        // Dragging its body moves it.
        float x = sticker.centerX, y = sticker.centerY;
        // A drag that starts on the body moves the centre by the finger's offset, (30, 20).
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(x + 30, sticker.centerX, 0.5f);
        assertEquals(y + 20, sticker.centerY, 0.5f);
        // Its corner handle turned a quarter and pulled out to 1.5 times the distance scales and rotates it.
        android.graphics.Point handle = DecorView.getCorners(sticker)[2];
        // dx and dy are the handle's offset from the centre; the width is saved to compare after
        // scaling.
        float dx = handle.x - sticker.centerX, dy = handle.y - sticker.centerY, width = sticker.width;
        touch(view, MotionEvent.ACTION_DOWN, handle.x, handle.y);
        // Moving to the centre plus 1.5 × (−dy, dx) turns the offset a quarter turn and makes it
        // 1.5 times longer. For example, an offset of (40, 40) becomes (−60, 60).
        touch(view, MotionEvent.ACTION_MOVE, sticker.centerX - 1.5f * dy, sticker.centerY + 1.5f * dx);
        touch(view, MotionEvent.ACTION_UP, sticker.centerX - 1.5f * dy, sticker.centerY + 1.5f * dx);
        assertEquals(1.5f * width, sticker.width, 0.05f * width);
        // Only the size of the angle is checked, not its sign.
        assertEquals(90f, Math.abs(sticker.rotation), 2f);
        // Its row's start handle dragged right trims its start.
        RecyclerView rows = decor.findViewById(R.id.rv_decor);
        // Row 0 is this sticker's trim row, and its length matches the decor's duration.
        TrimView row = ((VideoDecorActivity.TrimHolder) rows.findViewHolderForAdapterPosition(0)).trimView;
        assertEquals(sticker.duration, row.getDuration(), 0f);
        // A quarter of the track to the right moves the start by a quarter of the duration, within
        // a tolerance of duration / 50.
        dragHandle(row, row.startHandle, row.trackWidth / 4);
        assertEquals(sticker.duration / 4, sticker.startTime, sticker.duration / 50);
        assertEquals(0, decor.stickerAdapter.selectedIndex);
        // A tap on its delete handle removes it from the screen, the rows and the session.
        handle = DecorView.getCorners(sticker)[0];
        // Corner 0 is the delete handle; a tap there, down then up with no move, removes the
        // sticker.
        touch(view, MotionEvent.ACTION_DOWN, handle.x, handle.y);
        touch(view, MotionEvent.ACTION_UP, handle.x, handle.y);
        assertTrue(EditorSession.getInstance().stickerDecors.isEmpty());
        assertEquals(0, decor.stickerAdapter.getItemCount());
    }

    @Test
    public void aTextInAChosenFontKeepsItsAnimationAndTrimmedEnd() throws Exception {
        // A font in the app's font folder is offered on the text screen, ahead of the two the app bundles.
        File fonts = new File(Environment.getExternalStorageDirectory(), PathConstants.fontsDir);
        // The app's font folder on external storage; the font copied into it comes from the test
        // resources.
        fonts.mkdirs();
        java.nio.file.Files.copy(getClass().getResourceAsStream("/fonts/Arvo-Bold.ttf"),
                new File(fonts, "Arvo-Bold.ttf").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        VideoDecorActivity decor = openDecor(R.drawable.ic_text_editor_48dp);
        Intent toText = shadowOf(decor).getNextStartedActivityForResult().intent;
        MyTextEditActivity edit = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        // Fonts are listed in the background, so the test waits until the adapter exists.
        settle(100, () -> edit.fontLoader.adapter != null);
        layOut(edit.getWindow().getDecorView());
        RecyclerView fontRows = find(edit.binding.typefaceView, RecyclerView.class);
        // Three rows: the copied font and the two bundled ones.
        assertEquals(3, fontRows.getAdapter().getItemCount());
        // Row 2 may be off screen, so it is scrolled into view and laid out before its holder is
        // looked up.
        fontRows.scrollToPosition(2);
        layOut(edit.getWindow().getDecorView());
        assertTrue(fontRows.findViewHolderForAdapterPosition(2).itemView.performClick());
        // The typeface held by row 2 is what the preview and, later, the decor should use.
        android.graphics.Typeface font = edit.fontLoader.adapter.fonts.get(2).typeface;
        assertEquals(font, edit.binding.previewText.getTypeface());
        // Tapping the preview offers the colours; the one picked colours the preview.
        assertTrue(edit.binding.previewText.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker opened by the tap is the latest dialog.
        android.app.Dialog colours = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        layOut(colours.getWindow().getDecorView());
        android.widget.GridView palette = find(colours.getWindow().getDecorView(), android.widget.GridView.class);
        // The third swatch in the palette grid.
        com.jaredrummler.android.colorpicker.ColorPanelView swatch = find(palette.getChildAt(2), com.jaredrummler.android.colorpicker.ColorPanelView.class);
        assertTrue(swatch.performClick());
        // The swatch is picked first, then the dialog's positive button confirms it.
        assertTrue(((androidx.appcompat.app.AlertDialog) colours).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        int colour = swatch.getColor();
        assertTrue(colour != Color.WHITE);
        assertEquals(colour, edit.binding.previewText.getCurrentTextColor());
        edit.binding.editText.setText("Hi");
        assertTrue(edit.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        // The text screen's own result intent is fed back to the decor screen.
        shadowOf(decor).receiveResult(toText, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextStyleSettings text = (TextStyleSettings) decor.decorList.get(0);
        // Both the typeface and the colour travel through the result into the decor.
        assertEquals(font, text.typeface);
        assertEquals(colour, text.textColor);

        // The animation list offers the 12 animations; the one tapped is kept by the focused text.
        layOut(decor.getWindow().getDecorView());
        RecyclerView animations = decor.findViewById(R.id.rv_anim);
        // Twelve rows. Position 1 is FADE, 5 is EXPAND and 6 is ROTATION, as the assertions here
        // and in the next test show.
        assertEquals(12, animations.getAdapter().getItemCount());
        animations.scrollToPosition(6);
        layOut(decor.getWindow().getDecorView());
        // Tapping a row sets the focused text's animation and moves the adapter's selection to it.
        assertTrue(animations.findViewHolderForAdapterPosition(6).itemView.performClick());
        assertEquals(TextAnimation.ROTATION, text.animation);
        assertEquals(6, decor.animationAdapter.selectedPosition);

        // Its row's end handle dragged left trims its end.
        RecyclerView rows = decor.findViewById(R.id.rv_decor);
        TrimView row = ((VideoDecorActivity.TrimHolder) rows.findViewHolderForAdapterPosition(0)).trimView;
        // Half the track to the left moves the end to half the duration. The start stays at 0 and
        // the chosen animation is kept.
        dragHandle(row, row.endHandle, -row.trackWidth / 2);
        assertEquals(text.duration / 2, text.endTime, text.duration / 50);
        assertEquals(0f, text.startTime, 0f);
        assertEquals(TextAnimation.ROTATION, text.animation);
    }

    @Test
    public void aTextEntersWithTheAnimationChosenFromTheList() throws Exception {
        VideoDecorActivity decor = openDecor(R.drawable.ic_text_editor_48dp);
        Intent toText = shadowOf(decor).getNextStartedActivityForResult().intent;
        MyTextEditActivity edit = Robolectric.buildActivity(MyTextEditActivity.class, toText).setup().get();
        edit.binding.editText.setText("HH");
        assertTrue(edit.binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        shadowOf(decor).receiveResult(toText, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextStyleSettings text = (TextStyleSettings) decor.decorList.get(0);
        // A new text has no animation, and that row is the one selected.
        assertEquals(TextAnimation.NONE, text.animation);
        assertEquals(0, decor.animationAdapter.selectedPosition);
        // An opaque pixel of the text within its middle half, where the wipe's band is at half way.
        int w = text.bitmap.getWidth(), i = 0;
        // Scans the middle half of the columns row by row, with i counting cells. Column is w/4 +
        // i % (w/2) and row is i / (w/2); with w = 200, i = 130 is column 80 of row 1.
        while (Color.alpha(text.bitmap.getPixel(w / 4 + i % (w / 2), i / (w / 2))) < 255) {
            i++;
        }
        // The coordinates of the first opaque cell found, used to map into the frame.
        int bx = w / 4 + i % (w / 2), by = i / (w / 2);
        PreviewVideoView preview = decor.findViewById(R.id.preview_video);
        EditorSession session = EditorSession.getInstance();
        Bitmap frame = Bitmap.createBitmap(session.width, session.height, Bitmap.Config.ARGB_8888);
        // Maps the cell to preview coordinates: the left edge is centerX − width/2, plus the
        // cell's centre scaled by width over bitmap width; y is mapped the same way.
        float x = text.centerX - text.width / 2 + (bx + 0.5f) * text.width / text.bitmap.getWidth();
        float y = text.centerY - text.height / 2 + (by + 0.5f) * text.height / text.bitmap.getHeight();
        // Seeks the preview, draws its frame view into the shared bitmap and reads the pixel under
        // the chosen text cell.
        java.util.function.IntUnaryOperator pixelAt = at -> {
            preview.seekTo(at, false);
            preview.frameView.draw(new android.graphics.Canvas(frame));
            return frame.getPixel((int) x, (int) y);
        };
        // Laid out so the animation list has holders before a row is tapped.
        layOut(decor.getWindow().getDecorView());
        RecyclerView animations = decor.findViewById(R.id.rv_anim);
        // Row 1 is FADE.
        assertTrue(animations.findViewHolderForAdapterPosition(1).itemView.performClick());
        assertEquals(TextAnimation.FADE, text.animation);
        // Half way through its first second the text is half faded in over the red slide; in its middle it is whole.
        int half = pixelAt.applyAsInt(15);
        // White at half opacity over red: red stays 255 while green rises from 0 toward 255, so
        // about 128 means half faded in.
        assertEquals(255, Color.red(half));
        assertEquals(128, Color.green(half), 4);
        // By 90 the fade is over and the pixel is the text's own white.
        assertEquals(Color.WHITE, pixelAt.applyAsInt(90));
        // EXPAND wipes: half way in, a cleared band still hides the middle half of the text.
        animations.scrollToPosition(5);
        layOut(decor.getWindow().getDecorView());
        assertTrue(animations.findViewHolderForAdapterPosition(5).itemView.performClick());
        assertEquals(TextAnimation.EXPAND, text.animation);
        // Half way in, EXPAND's cleared band covers the cell, so the red slide shows; later the
        // text is whole.
        assertEquals(Color.RED, pixelAt.applyAsInt(15));
        assertEquals(Color.WHITE, pixelAt.applyAsInt(90));
    }

    @Test
    public void backHandsTheStickerToTheSessionAndTheEditorPreviewDrawsIt() throws Exception {
        VideoDecorActivity decor = decorWithSticker("http://127.0.0.1:8765/sticker/shapes/3.png");
        TextDecorItem sticker = decor.decorList.get(0);
        // The first image button found in the toolbar is taken as its back button.
        assertTrue(find(decor.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick());
        assertTrue(decor.isFinishing());
        // On back, the decor screen's sticker becomes the session's first sticker decor.
        assertEquals(sticker, EditorSession.getInstance().stickerDecors.get(0));

        // The editor kept by openDecor; its preview draws from the session.
        PreviewVideoView preview = editor.findViewById(R.id.preview_video);
        preview.seekTo(0, false);
        EditorSession session = EditorSession.getInstance();
        Bitmap frame = Bitmap.createBitmap(session.width, session.height, Bitmap.Config.ARGB_8888);
        preview.frameView.draw(new android.graphics.Canvas(frame));
        // The first slide is red; the (blue) sticker is drawn over it where it was placed.
        assertEquals(sticker.bitmap.getPixel(64, 64), frame.getPixel((int) sticker.centerX, (int) sticker.centerY));
        assertEquals(Color.RED, frame.getPixel(2, (int) sticker.centerY));
        // Outside its time range it is not drawn.
        sticker.startTime = 2f;
        // Redrawn at the same seek position 0 after the start was moved to 2, so the sticker is
        // outside its range and the red slide shows through.
        preview.frameView.draw(new android.graphics.Canvas(frame));
        assertEquals(Color.RED, frame.getPixel((int) sticker.centerX, (int) sticker.centerY));
    }
}
