/*
 * Drives the editor and its photo list screen end to end under Robolectric, using real PNG files.
 * Each test opens the editor on three one-colour photos, taps the photo tool and builds the screen
 * the editor started. It then works that screen's tool rows and checks both the list and the
 * result handed back. The helpers share state through the fields: openEditor fills paths with the
 * session's own photo paths and sets editor, and openPhotos keeps the started intent so the screen
 * can be rebuilt and its result routed back.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.mad.ads.MAdActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.activity.CustomMediaPickerActivity;
import com.jalvomex.editor.slideshow.activity.EditorPhotoActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.EditorSession;
import unnamed.InterstitialAdManager;
import unnamed.PhotoItem;
import unnamed.VideoSettings;

/** The photo list screen, opened from the editor's tool strip, and its result back in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    /**
     * One photo per colour, so every test starts with three slides and indexes paths 0 to 2.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    /** Tool rows of the photo screen: add, insert, duplicate, replace, delete. */
    private static final int ADD = 0, INSERT = 1, DUPLICATE = 2, REPLACE = 3, DELETE = 4;

    /**
     * Holds the written PNGs; JUnit removes the folder after each test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Filled first with the written files, then replaced by the session's copies; the tests
     * compare lists against these.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private JalvoMexActivity editor;
    /**
     * The intent the editor fired for the photo screen, reused both to rebuild that screen and as
     * the request passed to receiveResult.
     */
    private Intent started;

    @Before
    public void defaults() {
        // Set before each test so every run starts from the same slide duration and ratio.
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
        InterstitialAdManager.instance = null; // the ad gate of this test's application
    }

    /** Writes a real one-colour PNG; gives its path. */
    private String png(String name, int colour) throws Exception {
        // eraseColor fills every pixel, so pixel (0,0) of the decoded file gives the colour back,
        // which pick relies on; PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = temp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opens the editor with three real photos, as EditorTest does. */
    private void openEditor() throws Exception {
        for (int i = 0; i < COLOURS.length; i++) {
            paths.add(png("photo" + i, COLOURS[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalvoMexActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        // setup() takes the activity through create, start and resume, so loading begins with the
        // intent's paths.
        editor = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        EditorSession session = EditorSession.getInstance();
        // Up to 200 rounds of a real 50 ms sleep plus 50 ms of looper time, for background
        // loading; the loop ends as soon as the slide count matches, and the assert below reports
        // a timeout.
        for (int i = 0; i < 200 && session.slides.size() < paths.size(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(paths.size(), session.slides.size());
        // The editor keeps its own copies of the photos: from here on, these are the slides.
        paths.clear();
        paths.addAll(session.getPhotoPaths());
    }

    private static void layOut(View root) {
        // Measures at an exact 1080x1920 so the RecyclerViews bind rows; without a layout pass
        // findViewHolderForAdapterPosition finds no holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Activity activity, RecyclerView list, int position) {
        layOut(activity.getWindow().getDecorView());
        // Null when the row was not laid out, which the assert reports with its position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        // performClick returns true only if a click listener ran.
        assertTrue(holder.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor, taps its photo tool and builds the photo screen the editor started. */
    private EditorPhotoActivity openPhotos() throws Exception {
        openEditor();
        // Empties the started-activity queue so that the next entry read below comes from the tool
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layOut(editor.getWindow().getDecorView());
        View tool = editor.findViewById(R.drawable.ic_filter_black_24dp);
        assertNotNull("tool not shown", tool);
        assertTrue(tool.performClick());
        // Any ad intent is consumed first, so the next started activity is the photo screen.
        pastAd();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EditorPhotoActivity.class.getName(), started.getComponent().getClassName());
        // Built from the editor's own intent, so it receives the same extras.
        EditorPhotoActivity photos = Robolectric.buildActivity(EditorPhotoActivity.class, started).setup().get();
        layOut(photos.getWindow().getDecorView());
        return photos;
    }

    private static void tool(EditorPhotoActivity photos, int row) {
        tapRow(photos, (RecyclerView) photos.binding.rvTools, row);
    }

    private static void select(EditorPhotoActivity photos, int row) {
        tapRow(photos, (RecyclerView) photos.binding.rvPhoto, row);
        // Confirms that the tap moved the selection to that row.
        assertEquals(row, photos.currentPosition);
    }

    /** Taps delete, then the given button of the confirm dialog. */
    private static void delete(EditorPhotoActivity photos, int button) {
        tool(photos, DELETE);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        // A delete dialog with one action: the shared layout's Delete button (which does nothing here) is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.btn_delete).getVisibility());
        // button is either the close icon, which dismisses without change, or the OK button, which
        // confirms.
        assertTrue(confirm.findViewById(button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be closed after either button.
        assertTrue(!confirm.isShowing());
    }

    private static void done(EditorPhotoActivity photos) {
        // The done item shows an action view, so the click goes to that view rather than the menu
        // item.
        View done = ((Toolbar) photos.binding.toolbar).getMenu().findItem(R.id.menu_action_done).getActionView();
        assertTrue(done.performClick());
        pastAd();
    }

    /** Done, and the result handed to the editor (RESULT_OK); gives the editor strip's photos. */
    private List<String> doneInEditor(EditorPhotoActivity photos) {
        done(photos);
        ShadowActivity shadow = shadowOf(photos);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Routes the screen's result into the editor as if it came back for the started intent.
        shadowOf(editor).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The strip's items after the editor has applied the result.
        return editor.findFragment(PreviewPhotoFragment.class).adapter.items;
    }

    /** A house ad the ad gate may show first (when one is loaded) is sat out and closed. */
    private static void pastAd() {
        shadowOf(Looper.getMainLooper()).idle();
        // Peeked rather than taken, so a started activity that is not the ad stays queued for the
        // caller.
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (ad != null && MAdActivity.class.getName().equals(ad.getComponent().getClassName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            MAdActivity shown = Robolectric.buildActivity(MAdActivity.class, ad).setup().get();
            // Four seconds of looper time pass before the ad is closed with back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            shown.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> listed(EditorPhotoActivity photos) {
        List<String> out = new ArrayList<>();
        // The adapter's items in display order, reduced to their paths.
        for (PhotoItem item : photos.photoAdapter.items) {
            out.add(item.path);
        }
        return out;
    }

    @Test
    public void aDuplicateComesBackToTheEditorStrip() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 1);
        tool(photos, DUPLICATE);
        // Duplicating row 1 puts its copy right after it: [p0, p1, p2] becomes [p0, p1, p1, p2].
        List<String> order = Arrays.asList(paths.get(0), paths.get(1), paths.get(1), paths.get(2));
        assertEquals(order, listed(photos));
        // The session keeps the old order until done.
        assertEquals(paths, EditorSession.getInstance().getPhotoPaths());

        assertEquals(order, doneInEditor(photos));
        assertTrue(photos.isFinishing());
        // After done the session holds the duplicated order too.
        assertEquals(order, EditorSession.getInstance().getPhotoPaths());
    }

    /** Drags a strip photo one row at a time, as the touch helper reports a drag. */
    private static void drag(EditorPhotoActivity photos, int from, int to) throws Exception {
        RecyclerView list = (RecyclerView) photos.binding.rvPhoto;
        // ItemTouchHelper is attached as an item decoration and does not expose its callback, so
        // the mCallback field is read by reflection.
        ItemTouchHelper.Callback callback = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                callback = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        assertNotNull("no drag helper", callback);
        // Moves one row per step, as a drag reports it; from 0 to 2 this calls onMove(0,1) then
        // onMove(1,2), turning [p0,p1,p2] into [p1,p0,p2] and then [p1,p2,p0].
        for (int at = from; at != to; at += to > from ? 1 : -1) {
            // Laid out again at each step so the holders found match the positions after the last
            // swap.
            layOut(photos.getWindow().getDecorView());
            int next = at + (to > from ? 1 : -1);
            // onMove must return true, meaning the adapter accepted the move.
            assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(at),
                    list.findViewHolderForAdapterPosition(next)));
        }
        layOut(photos.getWindow().getDecorView());
    }

    @Test
    public void aDraggedOrderComesBackToTheEditorStrip() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 0);
        drag(photos, 0, 2);
        // The worked result of dragging row 0 to row 2.
        List<String> order = Arrays.asList(paths.get(1), paths.get(2), paths.get(0));
        assertEquals(order, listed(photos));
        // The selection stays on the dragged photo.
        assertEquals(2, photos.currentPosition);

        assertEquals(order, doneInEditor(photos));
        assertEquals(order, EditorSession.getInstance().getPhotoPaths());
    }

    @Test
    public void deleteRemovesTheSelectedPhotoOnlyAfterConfirming() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 1);
        // Closing the dialog cancels, so the list is unchanged.
        delete(photos, R.id.iv_close);
        assertEquals(paths, listed(photos));

        // Confirming removes the selected row 1: [p0, p1, p2] becomes [p0, p2].
        delete(photos, R.id.btn_ok);
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), listed(photos));
        // The last photo deleted is the last one, and the selection moves to the one before it.
        select(photos, 1);
        delete(photos, R.id.btn_ok);
        assertEquals(Arrays.asList(paths.get(0)), listed(photos));
        assertEquals(0, photos.currentPosition);
        // The last photo left stays.
        delete(photos, R.id.btn_ok);
        assertEquals(Arrays.asList(paths.get(0)), listed(photos));

        // The list changed, so done gives RESULT_OK and the session is left with the single photo.
        done(photos);
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals(Arrays.asList(paths.get(0)), EditorSession.getInstance().getPhotoPaths());
    }

    @Test
    public void leavingWithoutChangesIsCancelled() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 2);
        // Only a selection was made and nothing changed, so done gives RESULT_CANCELED.
        done(photos);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photos).getResultCode());

        // A fresh screen built from the same intent checks the toolbar's back arrow as a second
        // way out.
        photos = Robolectric.buildActivity(EditorPhotoActivity.class, started).setup().get();
        Toolbar toolbar = (Toolbar) photos.binding.toolbar;
        boolean tapped = false;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is found as an ImageButton child; tapped keeps the
            // click result of the last one found.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tapped = toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue("no back arrow", tapped);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photos).getResultCode());
        // Neither exit changed the session's photos.
        assertEquals(paths, EditorSession.getInstance().getPhotoPaths());
    }

    /** Taps a picker tool, checks the picker, hands back its "output" PNGs; gives the paths that came in. */
    private List<String> pick(EditorPhotoActivity photos, int tool, int request, int max, int... colours) throws Exception {
        List<String> before = listed(photos);
        tool(photos, tool);
        // Taking the next started-for-result entry gives the picker's intent together with its
        // request code.
        ShadowActivity.IntentForResult picker = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(CustomMediaPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(request, picker.requestCode);
        // MAX_COUNT reads as 0 when the extra is missing, so the picker limit is checked as well.
        assertEquals(max, picker.intent.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> output = new ArrayList<>();
        for (int colour : colours) {
            output.add(png("picked" + Integer.toHexString(colour), colour));
        }
        // Hands the new PNGs back under "output" as the picker's result.
        shadowOf(photos).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("output", output));
        // Waits up to 200 rounds, as openEditor does, until the list differs from the one before
        // the tap.
        for (int i = 0; i < 200 && listed(photos).equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        List<String> in = listed(photos);
        // Removing the old paths leaves only the new entries, in list order.
        in.removeAll(before);
        assertEquals(colours.length, in.size());
        for (int i = 0; i < colours.length; i++) {
            // The new paths are matched by pixel colour, which shows each pick arrived, and in the
            // order it was passed.
            assertEquals(colours[i], BitmapFactory.decodeFile(in.get(i)).getPixel(0, 0));
        }
        return in;
    }

    @Test
    public void pickedPhotosAreAddedInsertedAndReplaced() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        // Add puts the picks at the end; insert after the selected photo.
        List<String> added = pick(photos, ADD, 1001, 10, Color.WHITE, Color.BLACK);
        assertEquals(Arrays.asList(paths.get(0), paths.get(1), paths.get(2), added.get(0), added.get(1)), listed(photos));
        select(photos, 1);
        List<String> inserted = pick(photos, INSERT, 1002, 10, Color.YELLOW);
        // The pick is inserted after the selected row 1, so rows 1 to 3 read [p1, inserted, p2].
        assertEquals(Arrays.asList(paths.get(1), inserted.get(0), paths.get(2)), listed(photos).subList(1, 4));
        // Replace swaps the selected photo only, keeping its duration.
        PhotoItem old = photos.photoAdapter.getItem(1);
        old.duration = 2.5f;
        // Replace uses request code 1003 and allows exactly one pick.
        List<String> replaced = pick(photos, REPLACE, 1003, 1, Color.CYAN);
        // The full order: row 1 replaced, the insert after it, p2, then the two added photos.
        List<String> order = Arrays.asList(paths.get(0), replaced.get(0), inserted.get(0), paths.get(2), added.get(0), added.get(1));
        assertEquals(order, listed(photos));
        assertEquals(2.5f, photos.photoAdapter.getItem(1).duration, 0);
        assertEquals(order, doneInEditor(photos));
    }
}
