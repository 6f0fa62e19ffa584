package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.mediapicker.activity.MediaPickerActivity;
import androidx.appcompat.mediapicker.demo.ExampleActivity;
import androidx.appcompat.mediapicker.demo.MultiResultActivity;
import androidx.appcompat.mediapicker.demo.SingleResultActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.ImageBucket;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The media picker library: the example's builders, the photo picker's albums, picks and limit, the result screens. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PickTest.ImagesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private String addPhoto(String bucketId, String bucket, String name, long dateAdded) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File png = new File(dir, name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, png.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Images.Media.SIZE, png.length());
        assertNotNull(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        return png.getPath();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
    }

    private static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder;
    }

    private static void tap(RecyclerView recycler, int position) {
        assertTrue(row(recycler, position).itemView.performClick());
        idle(0);
    }

    /** Clicks the example's button and gives the intent it started. */
    private Intent clickExample(int buttonId) {
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        assertTrue(example.findViewById(buttonId).performClick());
        idle(0);
        ShadowActivity.IntentForResult forResult = shadowOf(example).peekNextStartedActivityForResult();
        Intent intent = shadowOf(example).getNextStartedActivity();
        assertNotNull("the button started nothing", intent);
        assertEquals(MediaPickerActivity.class.getName(), intent.getComponent().getClassName());
        if (buttonId == R.id.button1) {
            assertNotNull(forResult);
            assertEquals(1001, forResult.requestCode);
        }
        return intent;
    }

    /** The picker opened with the intent, run until its albums are in. */
    private MediaPickerActivity openPicker(Intent intent) {
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && picker.progressBar.getVisibility() == View.VISIBLE; i++) {
            idle(0);
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        idle(1);
        return picker;
    }

    @Test
    public void exampleButtonsStartThePickerThroughTheThreeBuilders() {
        Intent camera = clickExample(R.id.button1);
        assertEquals(1, camera.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(4, camera.getIntExtra("COLUMN_COUNT", 0));
        assertEquals(1, camera.getIntExtra("MAX_COUNT", 0));
        assertTrue(camera.getBooleanExtra("SHOW_CAMERA", false));
        assertFalse(camera.getBooleanExtra("SHOW_MULTI_SELECTED", true));

        Intent grid = clickExample(R.id.button2);
        assertEquals(2, grid.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(3, grid.getIntExtra("COLUMN_COUNT", 0));
        assertEquals(6, grid.getIntExtra("MAX_COUNT", 0));
        assertEquals(SingleResultActivity.class, grid.getSerializableExtra("CLASS_NAME_1"));

        Intent list = clickExample(R.id.button3);
        assertEquals(3, list.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(10, list.getIntExtra("MAX_COUNT", 0));
        assertTrue(list.getBooleanExtra("SHOW_MULTI_SELECTED", false));
        assertEquals(MultiResultActivity.class, list.getSerializableExtra("CLASS_NAME_2"));
    }

    @Test
    public void photoPickerListsAlbumsAndASinglePickReturnsThePath() throws Exception {
        String beach = addPhoto("11", "Beach", "a.png", 100);
        String home = addPhoto("22", "Home", "b.png", 200);
        Intent intent = new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 1);
        MediaPickerActivity picker = openPicker(intent);

        // The grid opens on the first album, every photo newest first; the album list shows one row per folder.
        assertEquals(Arrays.asList(home, beach), Arrays.asList(
                picker.mediaAdapter.getItem(0).path, picker.mediaAdapter.getItem(1).path));
        assertEquals(3, picker.albumAdapter.getItemCount());
        int beachRow = -1;
        for (int i = 0; i < 3; i++) {
            if ("Beach".equals(((ImageBucket) picker.albumAdapter.getItem(i)).name)) beachRow = i;
        }
        assertTrue(beachRow > 0);

        // Tapping an album hides the list and fills the grid with that album under its name.
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        tap(picker.listView, beachRow);
        assertEquals(View.GONE, picker.listView.getVisibility());
        assertEquals("Beach", picker.recentText.getText().toString());
        assertEquals(1, picker.mediaAdapter.getItemCount());

        tap(picker.gridView, 0);
        idle(2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(beach), shadowOf(picker).getResultIntent().getStringArrayListExtra("output"));

        // A media type outside 1..3 closes the picker before it shows anything.
        MediaPickerActivity bad = Robolectric.buildActivity(MediaPickerActivity.class,
                new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 4)).setup().get();
        assertTrue(bad.isFinishing());
        assertNull(bad.gridView);
    }

    @Test
    public void doneSendsSeveralPicksToTheResultScreenAndTakesItsListBack() throws Exception {
        String a = addPhoto("11", "Beach", "a.png", 100);
        String b = addPhoto("11", "Beach", "b.png", 200);
        Intent intent = new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 1)
                .putExtra("CLASS_NAME_1", SingleResultActivity.class)
                .putExtra("CLASS_NAME_2", MultiResultActivity.class);
        MediaPickerActivity picker = openPicker(intent);
        assertTrue(picker.recentText.performClick());
        assertTrue(picker.multiCheckView.performClick());
        assertEquals(View.VISIBLE, picker.doneText.getVisibility());
        tap(picker.gridView, 0);
        tap(picker.gridView, 1);

        assertTrue(picker.doneText.performClick());
        idle(2);
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("done started nothing", next);
        assertEquals(1006, next.requestCode);
        assertEquals(MultiResultActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(b, a), next.intent.getStringArrayListExtra("output"));
        assertFalse(picker.isFinishing());

        // The result screen's list replaces the selection.
        shadowOf(picker).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("output", new ArrayList<>(Arrays.asList(a))));
        assertEquals(Arrays.asList(a), picker.mediaAdapter.selectedPaths);
        assertEquals(app.getString(R.string.mp_text_done, 1, picker.mediaAdapter.maxCount),
                picker.doneText.getText().toString());
    }

    @Test
    public void multiSelectBeyondMaxCountShowsTheLimitToast() throws Exception {
        addPhoto("11", "Beach", "a.png", 100);
        addPhoto("11", "Beach", "b.png", 200);
        addPhoto("11", "Beach", "c.png", 300);
        Intent intent = new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 1)
                .putExtra("MAX_COUNT", 2).putExtra("SHOW_MULTI_SELECTED", true);
        MediaPickerActivity picker = openPicker(intent);
        assertTrue(picker.mediaAdapter.multiSelect);
        // The album name above the grid toggles the album list away.
        assertTrue(picker.recentText.performClick());
        assertEquals(View.GONE, picker.listView.getVisibility());

        tap(picker.gridView, 0);
        tap(picker.gridView, 1);
        assertEquals(2, picker.mediaAdapter.selectedPaths.size());
        assertFalse(picker.isFinishing());
        tap(picker.gridView, 2);
        assertEquals(2, picker.mediaAdapter.selectedPaths.size());
        assertEquals(app.getString(R.string.mp_max_media_select, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreensReadTheReturnedPaths() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/x/a.png", "/x/b.png"));
        Intent intent = new Intent(app, SingleResultActivity.class).putStringArrayListExtra("output", paths);
        SingleResultActivity single = Robolectric.buildActivity(SingleResultActivity.class, intent).setup().get();
        assertEquals(paths, single.selectedItems);
        assertTrue(single.findViewById(R.id.button2).performClick());
        assertEquals(2, shadowOf(single).getResultCode());
        assertTrue(single.isFinishing());

        intent = new Intent(app, MultiResultActivity.class).putStringArrayListExtra("output", paths);
        MultiResultActivity multi = Robolectric.buildActivity(MultiResultActivity.class, intent).setup().get();
        assertEquals(paths, multi.selectedItems);
        // OK hands the list back without its first entry.
        assertTrue(multi.findViewById(R.id.button1).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        assertEquals(Arrays.asList("/x/b.png"), shadowOf(multi).getResultIntent().getStringArrayListExtra("output"));
        assertTrue(multi.isFinishing());
    }
}
