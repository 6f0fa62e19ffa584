/*
 * Opens PickImageActivity with the intent the menu's create button sends, after filling an
 * in-memory MediaStore images provider with real 8x8 PNGs through addPhoto. Each test waits for
 * the picker's loader by watching its progress bar, lays out the album, photo or selected-strip
 * list at 1080x1920 to tap a row, and then reads selectedPaths, the badge, hint and count views,
 * toasts and the started intent. With more than one photo, the pick button opens
 * SortPhotoFragment; the test drives its drag by calling the ItemTouchHelper callback through
 * reflection and checks that the editor receives the new order.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.PickImageActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdViewBinder;
import unnamed.AlbumItem;
import unnamed.InterstitialAdManager;
import unnamed.SortPhotoFragment;

/** The photo picker: albums from MediaStore, an album's photos, picking, and the pick button's branches. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** MediaStore's images table for the test: rows kept in memory, newest first as the picker asks. */
    public static final class ImagesProvider extends ContentProvider {
        /**
         * Kept in insertion order; query sorts on every call.
         */
        private final ArrayList<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Copies the caller's values, then adds an _ID that counts inserts from 1.
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.Images.Media._ID, (long) rows.size() + 1);
            rows.add(row);
            // The returned URI ends with that same id; the second insert gives .../2.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            ArrayList<ContentValues> sorted = new ArrayList<>(rows);
            // Newest date_added first: rows added at 100, 300 and 200 come back as 300, 200, 100.
            sorted.sort((a, b) -> Long.compare(b.getAsLong("date_added"), a.getAsLong("date_added")));
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                // Columns that a row lacks come back as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Every URI reports image/png.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registered under the MediaStore authority, so the picker's image queries reach this
        // provider.
        Robolectric.setupContentProvider(ImagesProvider.class, MediaStore.AUTHORITY);
        // Granted so the create button opens the picker instead of the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        InterstitialAdManager.instance = null; // the ad gate of this test's application
    }

    /** Writes a real PNG and inserts its MediaStore row; gives its path. */
    private String addPhoto(String bucketId, String bucket, String name, long dateAdded) throws Exception {
        // One folder per bucket name under the app's external files directory.
        File dir = new File(app.getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File png = new File(dir, name);
        // A real PNG file, so anything that decodes the path gets an image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, png.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // date_added sets the newest-first order of the query and of the all-photos album.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Images.Media.SIZE, png.length());
        assertNotNull(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        return png.getPath();
    }

    /** The picker started with the intent the menu's create button sends, run until its albums are in. */
    private PickImageActivity openPicker() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle(1);
        // Drains every intent the menu started by itself, so the intent read after the click is
        // the click's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        assertTrue(menu.findViewById(R.id.btnJalvoMex).performClick());
        idle(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the create button started nothing", intent);
        assertEquals(PickImageActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built with the exact intent the menu sent.
        return loaded(Robolectric.buildActivity(PickImageActivity.class, intent).setup().get());
    }

    /** Runs the looper until the picker's loader has answered. */
    private static PickImageActivity loaded(PickImageActivity pick) {
        // The progress bar stays visible while the loader runs; up to 100 rounds of 50 ms real
        // sleep, about 5 seconds.
        for (int i = 0; i < 100 && pick.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            idle(0);
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        // A further 1.1 s of looper time delivers the adapters' updates.
        idle(1);
        return pick;
    }

    private static void idle(int seconds) {
        // Even idle(0) moves the clock 100 ms; idle(1) moves it 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
    }

    private static RecyclerView.ViewHolder row(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        // Measuring and laying out the list makes it create holders for visible positions.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // Null when no holder was laid out for that position.
        assertNotNull("no row at " + position, holder);
        return holder;
    }

    private static void tap(View list, int position) {
        assertTrue(row(list, position).itemView.performClick());
        idle(0);
    }

    @Test
    public void albumsLoadAndPhotosArePicked() throws Exception {
        String beach = addPhoto("11", "Beach", "a.png", 100);
        String beach2 = addPhoto("11", "Beach", "b.png", 300);
        // Dates 100, 300 and 200 give the newest-first order beach2, home, beach below.
        String home = addPhoto("22", "Home", "c.png", 200);
        PickImageActivity pick = openPicker();

        assertEquals(View.GONE, pick.binding.tvNoData.getVisibility());
        // "All photos" first (every photo, newest first), then the ad slot, then one album per folder.
        AlbumItem all = pick.albumAdapter.getItem(0);
        assertEquals(app.getString(R.string.label_all_photos), all.name);
        assertEquals(Arrays.asList(beach2, home, beach),
                Arrays.asList(all.photos.get(0).path, all.photos.get(1).path, all.photos.get(2).path));
        // Position 1 is an ad binder, so folder albums start at position 2.
        assertTrue(pick.albumAdapter.getItem(1) instanceof AdViewBinder);
        assertEquals("Beach", pick.albumAdapter.getItem(2).name);
        assertEquals(2, pick.albumAdapter.getItem(2).photos.size());
        assertEquals("Home", pick.albumAdapter.getItem(3).name);

        // Tapping an album swaps the album list for its photos.
        tap(pick.binding.recyclerViewAlbum, 2);
        assertEquals(View.VISIBLE, pick.binding.recyclerViewPhoto.getVisibility());
        assertEquals(View.GONE, pick.binding.recyclerViewAlbum.getVisibility());
        // The toolbar title becomes the album's name.
        assertEquals("Beach", ((Toolbar) pick.binding.toolbar).getTitle().toString());
        assertEquals(2, pick.photoAdapter.getItemCount());

        // Each tap adds the photo; the badge counts picks against the maximum.
        tap(pick.binding.recyclerViewPhoto, 0);
        tap(pick.binding.recyclerViewPhoto, 1);
        // Beach's photos are newest first, so positions 0 and 1 are b.png (300) and a.png (100).
        assertEquals(Arrays.asList(beach2, beach), pick.selectedPaths);
        // The badge reads picks/maximum.
        assertEquals("2/" + pick.maxCount, pick.binding.badge.getText().toString());
        // The hint hides once something is picked.
        assertEquals(View.GONE, pick.binding.txtSelectHint.getVisibility());

        // Several photos: the pick button opens the sort screen.
        assertTrue(pick.binding.actionPick.performClick());
        idle(1);
        SortPhotoFragment sort = (SortPhotoFragment) pick.getSupportFragmentManager()
                .findFragmentByTag(SortPhotoFragment.class.getSimpleName());
        assertNotNull(sort);

        // A drag, as the touch helper reports it, reorders the picks; done opens the editor with the new order.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        RecyclerView grid = (RecyclerView) sort.binding.recyclerView;
        // onMove from holder 0 to holder 1 swaps the two picks and returns true.
        assertTrue(((ItemTouchHelper.Callback) field.get(sort.itemTouchHelper)).onMove(grid, row(grid, 0), row(grid, 1)));
        assertEquals(Arrays.asList(beach, beach2), pick.selectedPaths);
        // Done is an action view in the sort toolbar's menu, so the click goes to that view.
        assertTrue(((Toolbar) sort.binding.toolbar).getMenu().findItem(R.id.menu_action_done).getActionView().performClick());
        idle(1);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(JalvoMexActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the reordered paths under KEY_DATA_RESULT.
        assertEquals(Arrays.asList(beach, beach2), next.getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    private static void close(PickImageActivity pick) {
        // Presses the close icon on the first tile of the selected strip.
        assertTrue(row(pick.binding.recyclerViewSelected, 0).itemView.findViewById(R.id.iv_close).performClick());
        idle(0);
    }

    @Test
    public void closeButtonTakesAPhotoOffTheStrip() throws Exception {
        String a = addPhoto("11", "Beach", "a.png", 100);
        String b = addPhoto("11", "Beach", "b.png", 200);
        PickImageActivity pick = openPicker();
        tap(pick.binding.recyclerViewAlbum, 0);
        tap(pick.binding.recyclerViewPhoto, 0);
        tap(pick.binding.recyclerViewPhoto, 1);
        tap(pick.binding.recyclerViewPhoto, 0);
        // Album 0 is all photos, newest first (b at 200, a at 100), so taps 0, 1, 0 pick b, a, b.
        assertEquals(Arrays.asList(b, a, b), pick.selectedPaths);

        close(pick);
        // Closing strip tile 0 removes the first b and leaves a, b.
        assertEquals(Arrays.asList(a, b), pick.selectedPaths);
        assertEquals("2/" + pick.maxCount, pick.binding.badge.getText().toString());
        TextView count = row(pick.binding.recyclerViewPhoto, 0).itemView.findViewById(R.id.tv_count);
        // Photo tile 0 is b, which is now picked once.
        assertEquals("1", count.getText().toString());

        // With the strip emptied, the hint is back.
        close(pick);
        close(pick);
        assertTrue(pick.selectedPaths.isEmpty());
        assertEquals(View.VISIBLE, pick.binding.txtSelectHint.getVisibility());
        // Tile 1 is a, no longer picked, so its count is hidden.
        assertEquals(View.GONE, row(pick.binding.recyclerViewPhoto, 1).itemView.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void pickButtonNeedsAPhotoAndOnePhotoOpensEditor() throws Exception {
        String path = addPhoto("11", "Beach", "a.png", 100);
        PickImageActivity pick = openPicker();
        // The hint gives the allowed range 1 to maxCount.
        assertEquals("Pick 1 to " + pick.maxCount + " photos", pick.binding.txtSelectHint.getText().toString());

        assertTrue(pick.binding.actionPick.performClick());
        assertEquals(app.getString(R.string.toast_min_photo, pick.maxCount), ShadowToast.getTextOfLatestToast());
        // With nothing picked, the button only shows the toast and starts nothing.
        assertNull(shadowOf(pick).getNextStartedActivity());

        tap(pick.binding.recyclerViewAlbum, 0);
        tap(pick.binding.recyclerViewPhoto, 0);
        assertEquals("1/" + pick.maxCount, pick.binding.badge.getText().toString());
        assertTrue(pick.binding.actionPick.performClick());
        idle(1);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertNotNull("one photo started nothing", next);
        assertEquals(JalvoMexActivity.class.getName(), next.getComponent().getClassName());
        // One photo skips the sort screen and goes straight to the editor.
        assertEquals(Arrays.asList(path), next.getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repeatPicksCountOnTheTileUpToTheMaximumAndBackReturnsToAlbums() throws Exception {
        // The class's native graphics mode makes count.draw below fill real pixels.
        String path = addPhoto("11", "Beach", "a.png", 100);
        PickImageActivity pick = openPicker();
        tap(pick.binding.recyclerViewAlbum, 0);

        // The same photo may be picked again: it takes another slot and its tile shows the count.
        tap(pick.binding.recyclerViewPhoto, 0);
        tap(pick.binding.recyclerViewPhoto, 0);
        TextView count = ((RecyclerView) pick.binding.recyclerViewPhoto)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count);
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        // It draws: the circle behind the count fills the tile's corner.
        Bitmap drawn = Bitmap.createBitmap(count.getWidth(), count.getHeight(), Bitmap.Config.ARGB_8888);
        count.draw(new Canvas(drawn));
        // The bottom-right pixel must be this exact opaque colour, so the count's background is
        // drawn out to the corner.
        assertEquals(0xFFF09819, drawn.getPixel(count.getWidth() - 1, count.getHeight() - 1));

        // Up to the maximum; one more tap is refused with a toast.
        for (int i = pick.selectedPaths.size(); i < pick.maxCount; i++) {
            tap(pick.binding.recyclerViewPhoto, 0);
        }
        assertEquals(pick.maxCount + "/" + pick.maxCount, pick.binding.badge.getText().toString());
        tap(pick.binding.recyclerViewPhoto, 0);
        // The extra tap is refused: the size stays at maxCount and the last entry is still the
        // same photo.
        assertEquals(pick.maxCount, pick.selectedPaths.size());
        assertEquals(path, pick.selectedPaths.get(pick.maxCount - 1));
        assertEquals(app.getString(R.string.toast_max_photo, pick.maxCount), ShadowToast.getTextOfLatestToast());

        // Back from the photos shows the album list again, under the screen's own title.
        pick.onBackPressed();
        assertEquals(View.VISIBLE, pick.binding.recyclerViewAlbum.getVisibility());
        assertEquals(View.GONE, pick.binding.recyclerViewPhoto.getVisibility());
        assertEquals(app.getString(R.string.navigation_text_pick_image), ((Toolbar) pick.binding.toolbar).getTitle().toString());
        // Back from the photo list returns to the albums; it does not finish the activity.
        assertTrue(!pick.isFinishing());
    }

    @Test
    public void noPhotosShowsEmptyTextAndItsRetryReloads() throws Exception {
        PickImageActivity pick = openPicker();
        assertEquals(View.VISIBLE, pick.binding.tvNoData.getVisibility());
        assertEquals(View.GONE, pick.binding.progressBar.getVisibility());
        // With an empty store there are no albums at all, not even the all-photos entry.
        assertEquals(0, pick.albumAdapter.getItemCount());

        String path = addPhoto("11", "Beach", "a.png", 100);
        // The empty text is clickable and reloads; loaded waits for that new load.
        assertTrue(pick.binding.tvNoData.performClick());
        loaded(pick);
        assertEquals(View.GONE, pick.binding.tvNoData.getVisibility());
        assertEquals(path, pick.albumAdapter.getItem(0).photos.get(0).path);
    }
}
