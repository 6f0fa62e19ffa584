package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.PhotoItem;
import unnamed.VideoSettings;

/** The photo list screen, opened from the editor's tool strip, and its result back in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    /** Tool rows of the photo screen: add, insert, duplicate, replace, delete. */
    private static final int DUPLICATE = 2, DELETE = 4;

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final ArrayList<String> paths = new ArrayList<>();
    private JalvoMexActivity editor;
    private Intent started;

    @Before
    public void defaults() {
        VideoSettings.slideDuration = 4.0f;
        VideoSettings.ratio = 1.0f;
    }

    /** Opens the editor with three real photos, as EditorTest does. */
    private void openEditor() throws Exception {
        for (int i = 0; i < COLOURS.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            File file = temp.newFile("photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalvoMexActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        editor = Robolectric.buildActivity(JalvoMexActivity.class, intent).setup().get();
        EditorSession session = EditorSession.getInstance();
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
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Activity activity, RecyclerView list, int position) {
        layOut(activity.getWindow().getDecorView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        assertTrue(holder.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor, taps its photo tool and builds the photo screen the editor started. */
    private EditorPhotoActivity openPhotos() throws Exception {
        openEditor();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layOut(editor.getWindow().getDecorView());
        View tool = editor.findViewById(R.drawable.ic_filter_black_24dp);
        assertNotNull("tool not shown", tool);
        assertTrue(tool.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EditorPhotoActivity.class.getName(), started.getComponent().getClassName());
        EditorPhotoActivity photos = Robolectric.buildActivity(EditorPhotoActivity.class, started).setup().get();
        layOut(photos.getWindow().getDecorView());
        return photos;
    }

    private static void tool(EditorPhotoActivity photos, int row) {
        tapRow(photos, (RecyclerView) photos.binding.rvTools, row);
    }

    private static void select(EditorPhotoActivity photos, int row) {
        tapRow(photos, (RecyclerView) photos.binding.rvPhoto, row);
        assertEquals(row, photos.currentPosition);
    }

    /** Taps delete, then the given button of the confirm dialog. */
    private static void delete(EditorPhotoActivity photos, int button) {
        tool(photos, DELETE);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        assertTrue(confirm.findViewById(button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!confirm.isShowing());
    }

    private static void done(EditorPhotoActivity photos) {
        View done = ((Toolbar) photos.binding.toolbar).getMenu().findItem(R.id.menu_action_done).getActionView();
        assertTrue(done.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> listed(EditorPhotoActivity photos) {
        List<String> out = new ArrayList<>();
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
        List<String> order = Arrays.asList(paths.get(0), paths.get(1), paths.get(1), paths.get(2));
        assertEquals(order, listed(photos));
        // The session keeps the old order until done.
        assertEquals(paths, EditorSession.getInstance().getPhotoPaths());

        done(photos);
        ShadowActivity shadow = shadowOf(photos);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(order, EditorSession.getInstance().getPhotoPaths());

        shadowOf(editor).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        PreviewPhotoFragment strip = editor.findFragment(PreviewPhotoFragment.class);
        assertEquals(order, strip.adapter.items);
    }

    /** Drags a strip photo one row at a time, as the touch helper reports a drag. */
    private static void drag(EditorPhotoActivity photos, int from, int to) throws Exception {
        RecyclerView list = (RecyclerView) photos.binding.rvPhoto;
        ItemTouchHelper.Callback callback = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                callback = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        assertNotNull("no drag helper", callback);
        for (int at = from; at != to; at += to > from ? 1 : -1) {
            layOut(photos.getWindow().getDecorView());
            int next = at + (to > from ? 1 : -1);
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
        List<String> order = Arrays.asList(paths.get(1), paths.get(2), paths.get(0));
        assertEquals(order, listed(photos));
        // The selection stays on the dragged photo.
        assertEquals(2, photos.currentPosition);

        done(photos);
        ShadowActivity shadow = shadowOf(photos);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(order, EditorSession.getInstance().getPhotoPaths());
        shadowOf(editor).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(order, editor.findFragment(PreviewPhotoFragment.class).adapter.items);
    }

    @Test
    public void deleteRemovesTheSelectedPhotoOnlyAfterConfirming() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 1);
        delete(photos, R.id.iv_close);
        assertEquals(paths, listed(photos));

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

        done(photos);
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals(Arrays.asList(paths.get(0)), EditorSession.getInstance().getPhotoPaths());
    }

    @Test
    public void leavingWithoutChangesIsCancelled() throws Exception {
        EditorPhotoActivity photos = openPhotos();
        select(photos, 2);
        done(photos);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photos).getResultCode());

        photos = Robolectric.buildActivity(EditorPhotoActivity.class, started).setup().get();
        Toolbar toolbar = (Toolbar) photos.binding.toolbar;
        boolean tapped = false;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tapped = toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue("no back arrow", tapped);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photos).getResultCode());
        assertEquals(paths, EditorSession.getInstance().getPhotoPaths());
    }
}
