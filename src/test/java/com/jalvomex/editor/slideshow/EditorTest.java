/*
 * Robolectric tests of the slideshow editor. photosIntent writes solid-colour PNGs to a temporary
 * folder and puts their paths in the intent the editor reads, and openEditor waits until the
 * EditorSession singleton holds one slide per photo. Since slide i is filled with COLOURS[i], a
 * test can check the preview by drawing a chosen frame index with frameOf and testing its centre
 * pixel, or by counting sampled pixels of a colour. Tool panels open through tapTool and their
 * rows are picked with tapRow, after layOut sizes the window so lists bind their rows.
 * editorIntent is also used by EditorContentTest.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.jalvomex.editor.slideshow.tabview.Classic3DTabView;
import com.jalvomex.editor.slideshow.tabview.ClassicTabView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BlindsTransition;
import unnamed.DissolveTransition;
import unnamed.EditorSession;
import unnamed.CubeMoveTransition;
import unnamed.VideoSettings;
import unnamed.ZoomTransition;

/** The editor screen, opened the way the photo picker opens it, with real photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Slide i is filled with COLOURS[i], so a pixel's colour tells which slide it came from.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void defaults() {
        // These statics are reset before each test: a square ratio makes the preview start square,
        // and the time tests measure their changes against the 4-second default.
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
    }

    /** Writes one 64x64 PNG of each colour and builds the intent PickImageActivity opens the editor with. */
    static Intent editorIntent(TemporaryFolder temp, int... colours) throws Exception {
        // Calling this twice with the same folder fails, because TemporaryFolder.newFile throws
        // once "photo0.png" exists.
        return photosIntent(temp, 64, 64, colours);
    }

    private static Intent photosIntent(TemporaryFolder temp, int width, int height, int... colours) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // eraseColor fills every pixel, so any sampled point of a slide has exactly that
            // colour. PNG is lossless, so the colour survives the round trip through the file.
            bitmap.eraseColor(colours[i]);
            File file = temp.newFile("photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Paths are added in colour order, so slide order in the session matches COLOURS.
            paths.add(file.getPath());
        }
        return new Intent(RuntimeEnvironment.getApplication(), JalvoMexActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
    }

    /** Opens the editor as PickImageActivity does and waits until the session holds the photos. */
    private JalvoMexActivity openEditor() throws Exception {
        return openEditor(editorIntent(temp, COLOURS));
    }

    private JalvoMexActivity openEditor(Intent intent) throws Exception {
        ArrayList<String> paths = intent.getStringArrayListExtra("KEY_DATA_RESULT");
        JalvoMexActivity activity = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        EditorSession session = EditorSession.getInstance();
        // Waits up to 200 rounds of 50 ms real sleep plus 50 ms of main-looper time. The
        // assertEquals then fails if any photo did not become a slide.
        for (int i = 0; i < 200 && session.slides.size() < paths.size(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(paths.size(), session.slides.size());
        return activity;
    }

    private static PreviewVideoView preview(JalvoMexActivity activity) {
        return activity.findViewById(R.id.preview_video);
    }

    /** Draws frame number frame the way the preview's frame view does and reads its centre pixel. */
    private static int centreOf(PreviewVideoView preview, int frame) {
        Bitmap bitmap = frameOf(preview, frame);
        // Integer division picks the centre pixel; a 64x64 bitmap is read at (32, 32).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap frameOf(PreviewVideoView preview, int frame) {
        EditorSession session = preview.session;
        Bitmap bitmap = Bitmap.createBitmap(session.width, session.height, Bitmap.Config.ARGB_8888);
        preview.frameView.frameIndex = frame;
        preview.frameView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Samples every fourth pixel along each axis, so the result counts samples, not pixels. A
     * 64x64 bitmap gives 16x16 = 256 samples. The match is exact on all four channels, alpha
     * included.
     */
    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) == colour) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void photosBecomeSlidesThePreviewDraws() throws Exception {
        JalvoMexActivity activity = openEditor();
        PreviewVideoView preview = preview(activity);
        // slideFrames is the frame count of one slide, so slide i spans frames i*per to i*per +
        // per - 1.
        int per = EditorSession.slideFrames();
        for (int i = 0; i < COLOURS.length; i++) {
            // Past the transition of each slide, its own photo fills the frame.
            assertEquals("slide " + i, COLOURS[i], centreOf(preview, i * per + per - 1));
        }
        // The preview starts playing on its own once the editor opens.
        assertTrue(preview.isPlaying());
    }
    /** Lays out the window at a phone size so lists make their rows, then runs what is due. */
    private static void layOut(View root) {
        // The exact 1080x1920 size gives lists a real height so they bind their rows, and the idle
        // runs what layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tool of the tool strip (each tool's view id is its icon). */
    private static void tapTool(JalvoMexActivity activity, int icon) {
        layOut(activity.getWindow().getDecorView());
        View tool = activity.findViewById(icon);
        // The strip is wider than the screen: scroll along it until the tool shows.
        RecyclerView strip = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.naviToolView)).getChildAt(0);
        // Scrolls half a strip width per step and stops once the tool view exists. The step count
        // is capped at the number of tools, so a missing tool ends in the assertNotNull failure
        // instead of looping forever.
        for (int p = 0; tool == null && p < strip.getAdapter().getItemCount(); p++) {
            strip.scrollBy(strip.getWidth() / 2, 0);
            layOut(activity.getWindow().getDecorView());
            tool = activity.findViewById(icon);
        }
        assertNotNull("tool not shown", tool);
        assertTrue(tool.performClick());
        layOut(activity.getWindow().getDecorView());
    }

    private static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        assertTrue(holder.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseStopsThePreviewAndPlayGoesOn() throws Exception {
        PreviewVideoView preview = preview(openEditor());
        assertTrue(preview.findViewById(R.id.iv_pause).performClick());
        assertFalse(preview.isPlaying());
        // With playback paused, a second of looper time must not move the position.
        int at = preview.position;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, preview.position);

        assertTrue(preview.findViewById(R.id.iv_play).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isPlaying());
        // After play, the same second of looper time moves the position forward.
        assertTrue(preview.position > at);
    }

    @Test
    public void tappingAStripPhotoShowsThatSlide() throws Exception {
        JalvoMexActivity activity = openEditor();
        PreviewVideoView preview = preview(activity);
        // Pausing first stops playback ticks from moving frameIndex before it is read.
        preview.findViewById(R.id.iv_pause).performClick();
        layOut(activity.getWindow().getDecorView());
        PreviewPhotoFragment strip = activity.findFragment(PreviewPhotoFragment.class);
        assertNotNull(strip);
        // Photo n is row 2n of the strip (transition cells sit between the photos).
        tapRow((RecyclerView) strip.binding.recyclerView, 4);
        // Tapping a photo jumps the preview to the first frame of that slide.
        assertEquals(EditorSession.getSlideStartFrame(2), preview.frameView.frameIndex);
        // From that start, slide 2's last frame shows its blue photo.
        assertEquals(COLOURS[2], centreOf(preview, preview.frameView.frameIndex + EditorSession.slideFrames() - 1));

        // The cell after photo 0 opens the panel for that photo; its pick lights that cell only.
        tapRow((RecyclerView) strip.binding.recyclerView, 1);
        layOut(activity.getWindow().getDecorView());
        // Row 3 of the classic tab is picked, and iv_done confirms it for the cell that opened the
        // panel.
        tapRow(((ClassicTabView) activity.transitionView.tabViews.get(0)).recyclerView, 3);
        assertTrue(activity.transitionView.findViewById(R.id.iv_done).performClick());
        layOut(activity.getWindow().getDecorView());
        // Only cell 1, the one that opened the panel, takes the highlight colour; cell 3, after
        // photo 1, stays white.
        assertEquals(strip.adapter.highlightColor, cellColour(strip, 1));
        assertEquals(Color.WHITE, cellColour(strip, 3));
    }

    private static int cellColour(PreviewPhotoFragment strip, int position) {
        View cell = ((RecyclerView) strip.binding.recyclerView).findViewHolderForAdapterPosition(position).itemView;
        // Reads the colour of the photo view's background. The cast throws if that background is
        // not a ColorDrawable, and a cell that is not bound gives a null holder.
        return ((ColorDrawable) cell.findViewById(R.id.iv_photo).getBackground()).getColor();
    }

    @Test
    public void aTransitionChosenForAllSlidesBlendsThem() throws Exception {
        JalvoMexActivity activity = openEditor();
        tapTool(activity, R.drawable.ic_toys_black_24dp);
        layOut(activity.getWindow().getDecorView());
        ClassicTabView classic = (ClassicTabView) activity.transitionView.tabViews.get(0);
        assertNotNull("classic tab not made", classic);
        layOut(activity.getWindow().getDecorView());
        // Each cell shows its picture from the app's assets: "none" grey, "random" black, the others each their own colour.
        Set<Integer> colours = new HashSet<>();
        // Cell pictures load after binding, so each of the first seven cells is polled up to 100
        // times at 20 ms before its corner pixel is read.
        for (int p = 0; p < 7; p++) {
            android.widget.ImageView photo = ((ClassicTabView.TransitionAdapter.ItemViewHolder) classic.recyclerView.findViewHolderForAdapterPosition(p)).binding.ivPhoto;
            for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            colours.add(((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        }
        // Seven distinct corner colours show that each cell got its own picture.
        assertEquals(7, colours.size());
        assertTrue(colours.contains(Color.GRAY) && colours.contains(Color.BLACK));
        tapRow(classic.recyclerView, 3); // dissolve
        // A built-in transition has nothing to download: no badge.
        assertEquals(View.GONE, classic.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.iv_downloaded).getVisibility());
        // The pick is saved, "apply to all" is checked, and then done is clicked, so the dissolve
        // should reach every slide, including the first.
        activity.transitionView.findViewById(R.id.iv_save).performClick();
        ((CheckBox) activity.transitionView.findViewById(R.id.cb_apply_all)).setChecked(true);
        assertTrue(activity.transitionView.findViewById(R.id.iv_done).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        for (Object slide : EditorSession.getInstance().slides) {
            assertTrue(((unnamed.PhotoItem) slide).effect instanceof DissolveTransition);
        }
        PreviewVideoView preview = preview(activity);
        // The first cut happens at slideFrames, so adding half of the dissolve's FRAMES lands in
        // the middle of the blend from slide 0 to slide 1.
        int middle = EditorSession.slideFrames() + DissolveTransition.FRAMES / 2;
        // Halfway through the dissolve the frame holds cells of both the leaving and the coming slide.
        Bitmap frame = frameOf(preview, middle);
        assertTrue(count(frame, COLOURS[0]) > 0);
        assertTrue(count(frame, COLOURS[1]) > 0);

        // Reopened, another pick saved for all again reaches every slide after the first.
        tapTool(activity, R.drawable.ic_toys_black_24dp);
        tapRow(classic.recyclerView, 2); // zoom
        activity.transitionView.findViewById(R.id.iv_save).performClick();
        assertTrue(activity.transitionView.findViewById(R.id.iv_done).performClick());
        for (int i = 1; i < COLOURS.length; i++) {
            assertTrue(EditorSession.getInstance().getSlide(i).effect instanceof ZoomTransition);
        }
    }

    @Test
    public void verticalBlindsUncoverAWideSlideEdgeToEdge() throws Exception {
        // Photos as wide as the 16:9 slideshow fill their slides.
        JalvoMexActivity activity = openEditor(photosIntent(temp, 64, 36, COLOURS));
        tapTool(activity, R.drawable.ic_aspect_ratio_24dp);
        // Row 1 of the aspect list is the 16:9 ratio, as the widening test below shows.
        tapRow((RecyclerView) activity.ratioView.findViewById(R.id.rv_aspect_ratio), 1);
        tapTool(activity, R.drawable.ic_toys_black_24dp);
        ClassicTabView classic = (ClassicTabView) activity.transitionView.tabViews.get(0);
        // Row 10 may lie below the visible rows, so the list scrolls there and is laid out again
        // before the tap.
        classic.recyclerView.scrollToPosition(10);
        layOut(activity.getWindow().getDecorView());
        tapRow(classic.recyclerView, 10); // blinds
        activity.transitionView.findViewById(R.id.iv_save).performClick();
        ((CheckBox) activity.transitionView.findViewById(R.id.cb_apply_all)).setChecked(true);
        assertTrue(activity.transitionView.findViewById(R.id.iv_done).performClick());
        ((BlindsTransition) EditorSession.getInstance().getSlide(1).effect).setMode(1);
        // One step before the end the vertical strips have uncovered the coming slide in the
        // outermost bands too.
        Bitmap frame = frameOf(preview(activity), EditorSession.slideFrames() + 29);
        int width = frame.getWidth(), middle = frame.getHeight() / 2;
        assertTrue(width > frame.getHeight());
        // Points 1/40 of the width in from each side sit in the outermost bands; both must already
        // show slide 1's green.
        assertEquals(COLOURS[1], frame.getPixel(width / 40, middle));
        assertEquals(COLOURS[1], frame.getPixel(width - width / 40, middle));
    }

    @Test
    public void randomInThe3DTabPicksEachOfTheOthersAndA3DTransitionIsDrawn() throws Exception {
        JalvoMexActivity activity = openEditor();
        tapTool(activity, R.drawable.ic_toys_black_24dp);
        ((TabLayout) activity.transitionView.binding.tabLayout).getTabAt(1).select();
        layOut(activity.getWindow().getDecorView());
        Classic3DTabView tab = (Classic3DTabView) activity.transitionView.tabViews.get(1);
        EditorSession session = EditorSession.getInstance();
        Set<Class<?>> others = new HashSet<>();
        // Rows 0 and 1 are "none" and "random", so only the rows from 2 onward are the transitions
        // random may choose from.
        for (int i = 2; i < tab.adapter.getItemCount(); i++) {
            others.add(tab.adapter.getItem(i).effectClass);
        }
        Set<Class<?>> drawn = new HashSet<>();
        // The loop keeps going while drawn is no larger than others. If random only ever returns
        // members of others, it runs all 200 rounds. It ends early only once a class outside
        // others has appeared, which the equality below then rejects.
        for (int i = 0; i < 200 && drawn.size() <= others.size(); i++) {
            tapRow(tab.recyclerView, 1); // random
            // The preview's cached transition is the one random resolved to, so its class is
            // recorded.
            drawn.add(session.cacheData.getClass());
            tapRow(tab.recyclerView, 0); // none, so that random can be tapped again
        }
        // Every other 3D transition comes up, and never "random" itself or "none".
        assertEquals(others, drawn);

        tapRow(tab.recyclerView, 7); // cube move
        activity.transitionView.findViewById(R.id.iv_save).performClick();
        ((CheckBox) activity.transitionView.findViewById(R.id.cb_apply_all)).setChecked(true);
        assertTrue(activity.transitionView.findViewById(R.id.iv_done).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        for (Object slide : session.slides) {
            assertTrue(((unnamed.PhotoItem) slide).effect instanceof CubeMoveTransition);
        }
        // Halfway through the cube move after the first slide, both the leaving and the coming
        // photo must show in the sampled pixels.
        Bitmap frame = frameOf(preview(activity), EditorSession.slideFrames() + CubeMoveTransition.FRAMES / 2);
        assertTrue(count(frame, COLOURS[0]) > 0);
        assertTrue(count(frame, COLOURS[1]) > 0);
    }

    @Test
    public void backClosesAPanelThenAsksAndTheWarningSavesOrLeaves() throws Exception {
        JalvoMexActivity activity = openEditor();
        tapTool(activity, R.drawable.ic_stop_watch_48dp);
        // The latest dialog is kept so that a new one can be detected by identity after back is
        // pressed.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first back only hides the panel container.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_container).getVisibility());
        assertTrue("no warning while a panel is open", ShadowDialog.getLatestDialog() == before);

        activity.onBackPressed();
        Dialog warning = ShadowDialog.getLatestDialog();
        // Save on the warning closes it and opens the save sheet, and the activity stays open.
        assertTrue(warning.findViewById(R.id.btn_save).performClick());
        assertFalse(warning.isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("save opens the save sheet", sheet.findViewById(R.id.btnBestResolution));
        sheet.dismiss();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit on a second warning finishes the activity.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick());
        // The preview's tick no longer runs on the emptied session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("leaving empties the session", 0, EditorSession.getInstance().slides.size());
    }

    @Test
    public void theTimePanelSetsSecondsPerSlide() throws Exception {
        JalvoMexActivity activity = openEditor();
        tapTool(activity, R.drawable.ic_stop_watch_48dp);
        ((SeekBar) activity.timeView.findViewById(R.id.bb_seekbar)).setProgress(5);
        assertTrue(activity.timeView.findViewById(R.id.iv_save).performClick());
        // Seek-bar progress 5 gives a slide duration of 6.0.
        assertEquals(6.0f, VideoSettings.slideDuration, 0f);
        // Total frames are recomputed for the three slides at once, and the preview goes back to
        // position 0.
        assertEquals(3 * 5 * 30, EditorSession.getInstance().getTotalFrames());
        assertEquals(0, preview(activity).position);
    }

    @Test
    public void aTimeBelowTwoLeavesTheDuration() throws Exception {
        JalvoMexActivity activity = openEditor();
        tapTool(activity, R.drawable.ic_stop_watch_48dp);
        ((SeekBar) activity.timeView.findViewById(R.id.bb_seekbar)).setProgress(1);
        assertTrue(activity.timeView.findViewById(R.id.iv_save).performClick());
        // Progress 1 leaves the 4-second default in place.
        assertEquals(4.0f, VideoSettings.slideDuration, 0f);
        assertEquals(3 * 3 * 30, EditorSession.getInstance().getTotalFrames());
    }

    @Test
    public void choosingSixteenByNineWidensThePreview() throws Exception {
        JalvoMexActivity activity = openEditor();
        PreviewVideoView preview = preview(activity);
        // With ratio 1.0 set before each test, the session starts square.
        assertEquals(preview.session.width, preview.session.height);
        tapTool(activity, R.drawable.ic_aspect_ratio_24dp);
        tapRow((RecyclerView) activity.ratioView.findViewById(R.id.rv_aspect_ratio), 1);
        assertEquals(preview.viewSize, preview.session.width);
        // For 16:9 the width takes the view size and the height is cut to 9/16 of it. A viewSize
        // of 1080 gives (int) 607.5 = 607.
        assertEquals((int) (preview.viewSize * 9 / 16f), preview.session.height);
        layOut(activity.getWindow().getDecorView());
        // After layout, the frame view's height follows the session's height, so the view is wider
        // than tall.
        assertEquals(preview.session.height, preview.frameView.getHeight());
        assertTrue(preview.frameView.getWidth() > preview.frameView.getHeight());
    }

    @Test
    public void theSaveSheetStartsTheExportAtTheChosenHeight() throws Exception {
        JalvoMexActivity activity = openEditor();
        // Clearing the queue means the next started activity read below can only be the one
        // started by the sheet.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View save = ((androidx.appcompat.widget.Toolbar) activity.binding.toolbar).getMenu()
                .findItem(R.id.menu_action_save).getActionView();
        assertTrue(save.performClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // The sheet offers the three sizes ending just above the screen's short side.
        int best = activity.videoHeight <= 360 ? 480 : activity.videoHeight <= 480 ? 720 : 1080;
        assertTrue(sheet.findViewById(R.id.btnBestResolution).performClick());
        assertTrue(sheet.findViewById(R.id.btn_ok).performClick());
        Intent export = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(export);
        assertEquals(ExportVideoActivity.class.getName(), export.getComponent().getClassName());
        // The export intent carries the chosen height under KEY_INDEX; -1 as the default makes a
        // missing extra fail.
        assertEquals(best, export.getIntExtra("KEY_INDEX", -1));
    }

    @Test
    public void withoutPhotosTheEditorCloses() {
        // The intent carries no KEY_DATA_RESULT list, so the editor has no photos and finishes
        // during setup.
        JalvoMexActivity activity = Robolectric.buildActivity(JalvoMexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JalvoMexActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
