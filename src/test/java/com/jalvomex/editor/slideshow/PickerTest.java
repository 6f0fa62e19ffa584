/*
 * Drives the media picker library's screens under Robolectric with native graphics, checking them
 * through their public fields, started intents and returned results. Photo tests seed real PNG
 * files and matching MediaStore rows through addPhoto, then open MediaPickerActivity with intent
 * extras through openPicker. The main looper is advanced with idle, and work that finishes outside
 * it is waited out by polling with real sleeps in openPicker and await. Row taps go through row,
 * which lays each RecyclerView out at a fixed 1080 by 1920 so its holders exist. Started
 * activities are read back from the activity shadow, and their results are fed in with
 * receiveResult. The audio and cover tests run ffmpeg, and the CoverRetriever shadow also uses
 * ffmpeg to serve embedded pictures.
 */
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mediapicker.activity.OptionPickerActivity;

import androidx.appcompat.mediapicker.activity.MediaPickerActivity;
import androidx.appcompat.mediapicker.demo.ExampleActivity;
import androidx.appcompat.mediapicker.demo.MultiResultActivity;
import androidx.appcompat.mediapicker.demo.SingleResultActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvomex.editor.slideshow.activity.BackgroundMusicActivity;
import com.jalvomex.editor.slideshow.activity.CustomOptionPickerActivity;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.AdSettings;
import unnamed.AdViewHolder;
import unnamed.AudioAdapter;
import unnamed.ImageBucket;
import unnamed.InterstitialAdManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The media picker library: the example's builders, the photo picker's albums, picks, limit, camera, back and
 *  "more" sources, the file browser, the audio picker, mp3 cover art through the Glide module, the result screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PickerTest.CoverRetriever.class)
public class PickerTest {
    /**
     * Robolectric's application object, shared by every helper for the content resolver,
     * permissions, strings and storage directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers PickTest.ImagesProvider under MediaStore.AUTHORITY, so the rows inserted by the
     * tests and the picker's own media queries both reach it. Both storage permissions are granted
     * first, so the picker loads media without stopping at a permission request.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PickTest.ImagesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Writes a real image into a folder named after the bucket under the app's external files dir,
     * then inserts a MediaStore row pointing at it. It returns the file path, which is what the
     * picker later hands back in its "output" list, so tests can compare against it directly.
     */
    private String addPhoto(String bucketId, String bucket, String name, long dateAdded) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), bucket);
        dir.mkdirs();
        File png = new File(dir, name);
        // An actual 8 by 8 PNG is written rather than an empty file, so the file has bytes to
        // decode and a nonzero length for SIZE.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, png.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Images.Media.SIZE, png.length());
        // A null uri means the provider refused the row; failing here keeps that from surfacing
        // later as a confusing missing grid item.
        assertNotNull(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        return png.getPath();
    }

    /**
     * Runs the main looper for the given seconds plus 100 ms: idle(0) advances 100 ms, and idle(2)
     * advances 2100 ms.
     */
    private static void idle(int seconds) {
        // The 1000L literal makes the product a long before it is passed to Duration.ofMillis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
    }

    /**
     * Forces a measure and layout pass before looking up the holder. An unlaid RecyclerView binds
     * no rows, so findViewHolderForAdapterPosition would return null even for a valid position.
     */
    private static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder;
    }

    /**
     * Clicks the laid-out row, then idles 100 ms so posted click handling runs before the caller
     * checks state.
     */
    private static void tap(RecyclerView recycler, int position) {
        assertTrue(row(recycler, position).itemView.performClick());
        idle(0);
    }

    /** Clicks the example's button and gives the intent it started. */
    private Intent clickExample(int buttonId) {
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        assertTrue(example.findViewById(buttonId).performClick());
        idle(0);
        // Peeking first matters, because getNextStartedActivity removes the intent from the
        // shadow's queue, and the for-result entry would then be gone.
        ShadowActivity.IntentForResult forResult = shadowOf(example).peekNextStartedActivityForResult();
        Intent intent = shadowOf(example).getNextStartedActivity();
        assertNotNull("the button started nothing", intent);
        assertEquals(MediaPickerActivity.class.getName(), intent.getComponent().getClassName());
        // Only button1 is checked for a start for result with request code 1001; the other two
        // buttons only need to start the picker.
        if (buttonId == R.id.button1) {
            assertNotNull(forResult);
            assertEquals(1001, forResult.requestCode);
        }
        return intent;
    }

    /** The picker opened with the intent, run until its albums are in. */
    private MediaPickerActivity openPicker(Intent intent) {
        // The picker's progress bar stays visible while media is loading. The loop checks it up to
        // 100 times, about 5 seconds of real sleep plus looper time, and sleeps so that work
        // outside the main looper can finish and post back.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && picker.progressBar.getVisibility() == View.VISIBLE; i++) {
            idle(0);
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
        // One more idle second lets adapters apply what the loader posted after the progress bar
        // hid.
        idle(1);
        return picker;
    }

    @Test
    public void exampleButtonsStartThePickerThroughTheThreeBuilders() {
        Intent camera = clickExample(R.id.button1);
        // For button1 the expected extras are media type 1, four columns, a single pick, the
        // camera tile shown and multi-select off.
        assertEquals(1, camera.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(4, camera.getIntExtra("COLUMN_COUNT", 0));
        assertEquals(1, camera.getIntExtra("MAX_COUNT", 0));
        assertTrue(camera.getBooleanExtra("SHOW_CAMERA", false));
        assertFalse(camera.getBooleanExtra("SHOW_MULTI_SELECTED", true));

        Intent grid = clickExample(R.id.button2);
        assertEquals(2, grid.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(3, grid.getIntExtra("COLUMN_COUNT", 0));
        assertEquals(6, grid.getIntExtra("MAX_COUNT", 0));
        // The result screens travel as Class objects in serializable extras, so the comparison is
        // against the class itself, not its name.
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
        // Two folders give three album rows, so one row is not a folder. The loop below finds
        // Beach's row by name, and the assertion requires that it is not row 0.
        assertEquals(3, picker.albumAdapter.getItemCount());
        int beachRow = -1;
        // If no row is named Beach, beachRow stays -1 and the following assertion fails.
        for (int i = 0; i < 3; i++) {
            if ("Beach".equals(((ImageBucket) picker.albumAdapter.getItem(i)).name)) beachRow = i;
        }
        assertTrue(beachRow > 0);

        // The album list starts hidden, so a first tap picks; the album name opens it. Tapping an album
        // hides the list and fills the grid with that album under its name.
        assertEquals(View.GONE, picker.listView.getVisibility());
        // Tapping the album name reveals the list, so the album tap below lands on a visible list.
        assertTrue(picker.recentText.performClick());
        tap(picker.listView, beachRow);
        assertEquals(View.GONE, picker.listView.getVisibility());
        assertEquals("Beach", picker.recentText.getText().toString());
        // Beach holds only a.png, so the filtered grid has exactly one item.
        assertEquals(1, picker.mediaAdapter.getItemCount());

        // In single-pick mode the tap itself ends the picker. idle(2) gives the result time to be
        // set and finish to run.
        tap(picker.gridView, 0);
        idle(2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(beach), shadowOf(picker).getResultIntent().getStringArrayListExtra("output"));

        // A media type outside 1..3 closes the picker before it shows anything.
        MediaPickerActivity bad = Robolectric.buildActivity(MediaPickerActivity.class,
                new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 4)).setup().get();
        // A bad media type finishes the activity during setup, and gridView staying null shows the
        // screen's views were never bound.
        assertTrue(bad.isFinishing());
        assertNull(bad.gridView);
    }

    @Test
    public void doneSendsSeveralPicksToTheResultScreenAndTakesItsListBack() throws Exception {
        String a = addPhoto("11", "Beach", "a.png", 100);
        String b = addPhoto("11", "Beach", "b.png", 200);
        // Both photos share bucket 11, so the grid holds b (added at 200) before a (added at 100).
        Intent intent = new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", 1)
                .putExtra("CLASS_NAME_1", SingleResultActivity.class)
                .putExtra("CLASS_NAME_2", MultiResultActivity.class);
        MediaPickerActivity picker = openPicker(intent);
        // The multi-select toggle is what reveals the done button; without it a grid tap would
        // return at once.
        assertTrue(picker.multiCheckView.performClick());
        assertEquals(View.VISIBLE, picker.doneText.getVisibility());
        // Taps b at position 0 and then a at position 1, which fixes the selection order that is
        // checked against the output below.
        tap(picker.gridView, 0);
        tap(picker.gridView, 1);

        assertTrue(picker.doneText.performClick());
        idle(2);
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull("done started nothing", next);
        // With two picks, done starts the CLASS_NAME_2 screen for result with request code 1006
        // and stays open waiting for it.
        assertEquals(1006, next.requestCode);
        assertEquals(MultiResultActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(b, a), next.intent.getStringArrayListExtra("output"));
        assertFalse(picker.isFinishing());

        // The result screen's list replaces the selection.
        shadowOf(picker).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("output", new ArrayList<>(Arrays.asList(a))));
        // After the result screen sends back only a, the selection shrinks to that list, and the
        // done label shows 1 against maxCount.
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
        // SHOW_MULTI_SELECTED set to true opens the picker already in multi-select, so no toggle
        // tap is needed.
        assertTrue(picker.mediaAdapter.multiSelect);

        tap(picker.gridView, 0);
        tap(picker.gridView, 1);
        assertEquals(2, picker.mediaAdapter.selectedPaths.size());
        assertFalse(picker.isFinishing());
        // With MAX_COUNT 2 and two paths already chosen, the third tap leaves the count at 2 and
        // shows the limit toast formatted with 2.
        tap(picker.gridView, 2);
        assertEquals(2, picker.mediaAdapter.selectedPaths.size());
        assertEquals(app.getString(R.string.mp_max_media_select, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreensReadTheReturnedPaths() {
        // Two fixed paths are enough here, because the result screens only read the list and never
        // open the files.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/x/a.png", "/x/b.png"));
        Intent intent = new Intent(app, SingleResultActivity.class).putStringArrayListExtra("output", paths);
        SingleResultActivity single = Robolectric.buildActivity(SingleResultActivity.class, intent).setup().get();
        assertEquals(paths, single.selectedItems);
        assertTrue(single.findViewById(R.id.button2).performClick());
        // The single-result screen's button2 is expected to finish with result code 2, not
        // RESULT_OK.
        assertEquals(2, shadowOf(single).getResultCode());
        assertTrue(single.isFinishing());

        intent = new Intent(app, MultiResultActivity.class).putStringArrayListExtra("output", paths);
        MultiResultActivity multi = Robolectric.buildActivity(MultiResultActivity.class, intent).setup().get();
        assertEquals(paths, multi.selectedItems);
        // OK hands the whole list back.
        assertTrue(multi.findViewById(R.id.button1).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        assertEquals(paths, shadowOf(multi).getResultIntent().getStringArrayListExtra("output"));
        assertTrue(multi.isFinishing());
    }

    /**
     * Polls the condition up to 200 times, each pass being 100 ms of looper time and 50 ms of real
     * sleep, which is about 10 seconds of wall time. The last check asserts with the given
     * message, so a timeout fails with that text.
     */
    private static void await(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * A bare picker intent carrying only the media type; callers add the other extras they need.
     */
    private Intent picker(int mediaType) {
        return new Intent(app, MediaPickerActivity.class).putExtra("MEDIA_TYPES", mediaType);
    }

    /**
     * Runs the system ffmpeg with errors-only logging and -y, so an existing output file is
     * overwritten rather than prompting.
     */
    private static void ffmpeg(String... args) throws Exception {
        ArrayList<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        // inheritIO sends ffmpeg's messages to the test output, and any exit code other than 0
        // fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Without camera permission the tile asks; once granted it shoots into a FileProvider uri and,
     *  in multi-select, the shot is picked and sits right after the tile. */
    @Test
    public void cameraTileAsksThenShootsThroughTheFileProvider() throws Exception {
        addPhoto("11", "Beach", "a.png", 100);
        // Reports a camera feature, since the test expects the tap on the camera tile to lead to a
        // permission request.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MediaPickerActivity picker = openPicker(picker(1)
                .putExtra("SHOW_CAMERA", true).putExtra("SHOW_MULTI_SELECTED", true));
        // With SHOW_CAMERA set, position 0 is the camera tile, not a photo.
        tap(picker.gridView, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(1007, asked.requestCode);
        // Removes the permission screen's intent, so the next for-result entry read below is the
        // camera capture.
        shadowOf(picker).getNextStartedActivity(); // the system's permission screen
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        picker.onRequestPermissionsResult(1007, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        ShadowActivity.IntentForResult shot = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
        assertEquals(1005, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra("output");
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // Writes a JPEG through the content resolver into the provider uri, standing where the
        // camera app would have saved its shot.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result data is null because the capture went to the uri passed in the "output"
        // extra.
        shadowOf(picker).receiveResult(shot.intent, Activity.RESULT_OK, null);
        String path = picker.cameraFile.getPath();
        assertEquals(Arrays.asList(path), picker.mediaAdapter.selectedPaths);
        // The new shot is selected and sits at adapter position 1, directly after the camera tile
        // at 0.
        assertEquals(path, picker.mediaAdapter.getItem(1).path);
    }

    /** "More", then "open file": the file browser lists folders and photos of storage, enters a folder,
     *  goes up through its ".." row, and the photo it hands back is the picker's result. */
    @Test
    public void moreOpensTheFileBrowserWhosePickIsTheResult() throws Exception {
        File trip = new File(Environment.getExternalStorageDirectory(), "Trip");
        trip.mkdirs();
        File photo = new File(trip, "sea.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // A text file sits next to the photo so the browser's filtering can be checked: the list
        // inside Trip must leave it out.
        assertTrue(new File(trip, "notes.txt").createNewFile());
        MediaPickerActivity picker = openPicker(picker(1));
        ShadowActivity.IntentForResult open = moreOption(picker, R.id.mp_open_file);
        assertEquals(1004, open.requestCode);
        assertEquals(OptionPickerActivity.class.getName(), open.intent.getComponent().getClassName());

        OptionPickerActivity files = Robolectric.buildActivity(OptionPickerActivity.class, open.intent).setup().get();
        RecyclerView list = files.findViewById(R.id.mp_recycler_listView);
        // The browser fills its list asynchronously, so each step waits on the adapter's items
        // instead of idling a fixed time.
        await("storage not listed", () -> files.adapter.items.contains(trip));
        tap(list, files.adapter.items.indexOf(trip));
        await("folder not entered", () -> files.adapter.items.contains(photo));
        // Inside Trip the rows are exactly the folder itself, used as the up row, and the photo;
        // notes.txt is absent.
        assertEquals(Arrays.asList(trip, photo), files.adapter.items);
        // Row 0 is the up row, and tapping it returns to the storage root, where sea.png is no
        // longer listed.
        tap(list, 0);
        await("not back up", () -> !files.adapter.items.contains(photo));
        tap(list, files.adapter.items.indexOf(trip));
        await("folder not entered again", () -> files.adapter.items.contains(photo));
        // Row 1 is sea.png. Tapping it finishes the browser with the file uri as the result data.
        tap(list, 1);
        idle(1);
        assertTrue(files.isFinishing());
        Intent picked = shadowOf(files).getResultIntent();
        assertEquals(Uri.fromFile(photo), picked.getData());

        // Feeding the browser's result to the picker under request 1004 makes that photo's path
        // the picker's own "output".
        shadowOf(picker).receiveResult(open.intent, Activity.RESULT_OK, picked);
        idle(1);
        assertEquals(Arrays.asList(photo.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("output"));
    }

    /** Back in multi-select asks before dropping the picks and then only leaves multi-select; the next back leaves. */
    @Test
    public void backLeavesMultiSelectBeforeTheScreen() throws Exception {
        addPhoto("11", "Beach", "a.png", 100);
        MediaPickerActivity picker = openPicker(picker(1));
        assertTrue(picker.multiCheckView.performClick());
        tap(picker.gridView, 0);
        picker.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(picker.mediaAdapter.multiSelect);
        assertTrue(picker.mediaAdapter.selectedPaths.isEmpty());
        assertEquals(View.VISIBLE, picker.exitView.getVisibility());
        assertFalse(picker.isFinishing());
        assertTrue(picker.exitView.performClick());
        assertTrue(picker.isFinishing());
    }

    /** The music screen is the library's audio picker: "more" offers the app's file browser (1004) or the
     *  system's audio list (1003); a file coming back opens for trimming; exit closes through the ad gate. */
    @Test
    public void audioPickerOpensOtherSourcesAndTakesTheirFile() throws Exception {
        File song = new File(app.getExternalFilesDir(null), "song.mp3");
        // Generates a real two-second sine tone as an MP3 so the screen has an actual audio file
        // to open.
        ffmpeg("-f", "lavfi", "-i", "sine=d=2", song.getPath());
        // Tells the media player shadow that this source lasts 2000 ms and prepares with no delay;
        // without an entry the shadow does not know the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        BackgroundMusicActivity music = Robolectric.buildActivity(BackgroundMusicActivity.class,
                new Intent(app, BackgroundMusicActivity.class).putExtra("KEY_DURATION", 3000L), null).setup().get();
        idle(1);
        // Each moreOption call opens the chooser again and takes the one activity it started, so
        // the two requests do not mix.
        ShadowActivity.IntentForResult file = moreOption(music, R.id.mp_open_file);
        ShadowActivity.IntentForResult storage = moreOption(music, R.id.mp_open_storage);
        assertEquals(1004, file.requestCode);
        assertEquals(CustomOptionPickerActivity.class.getName(), file.intent.getComponent().getClassName());
        assertEquals(3, file.intent.getIntExtra("MEDIA_TYPES", 0));
        assertEquals(1003, storage.requestCode);
        assertEquals(Intent.ACTION_PICK, storage.intent.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, storage.intent.getData());

        // A file uri coming back on request 1004 opens the trimmer, whose title is the file name.
        shadowOf(music).receiveResult(file.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        idle(1);
        assertEquals("song.mp3", music.trimmer.title);
        // Closes the trimming dialog so the exit button beneath it can take the click.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(music.findViewById(R.id.mp_exit).performClick());
        idle(1);
        assertTrue(music.isFinishing());
    }

    /**
     * Taps the screen's "more" button, clicks the option in the dialog it raised, and returns the
     * start for result that the option made. It fails if either view is absent.
     */
    private static ShadowActivity.IntentForResult moreOption(Activity screen, int option) {
        assertTrue(screen.findViewById(R.id.mp_more_pick).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(option).performClick());
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Stands in for the platform's decoder: the embedded picture is what ffmpeg finds attached to the file. */
    @Implements(MediaMetadataRetriever.class)
    public static class CoverRetriever extends ShadowMediaMetadataRetriever {
        /**
         * The file path of the chosen media, or null until setDataSource finds a row for the uri.
         */
        private String path;

        /**
         * Resolves the content uri back to a file path through the _data column. A missing or
         * empty cursor leaves path unchanged.
         */
        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            try (Cursor row = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
                if (row != null && row.moveToFirst()) path = row.getString(0);
            }
        }

        /**
         * Asks ffmpeg to copy the file's video stream, which for an MP3 is the attached picture,
         * to stdout. Null comes back when no path is known, ffmpeg fails, or nothing was written.
         */
        @Implementation
        protected byte[] getEmbeddedPicture() throws Exception {
            if (path == null) return null;
            Process process = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-i", path, "-map", "0:v",
                    "-c", "copy", "-f", "image2pipe", "-").start();
            // All output is read before waitFor, so ffmpeg never stalls on a full pipe while the
            // test waits for it to exit.
            byte[] picture = process.getInputStream().readAllBytes();
            return process.waitFor() == 0 && picture.length > 0 ? picture : null;
        }
    }

    /** The Glide module is found when Glide starts, and its loader gives an mp3's embedded picture as the audio row's cover. */
    @Test
    public void audioRowsShowTheMp3sEmbeddedCover() throws Exception {
        File dir = new File(app.getExternalFilesDir(null), "Music");
        dir.mkdirs();
        File art = new File(dir, "art.png");
        BufferedImage green = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // Fills all 256 pixels (16 by 16) with 0x00C000: green 192, red 0 and blue 0.
        green.setRGB(0, 0, 16, 16, java.util.Collections.nCopies(256, 0x00C000).stream().mapToInt(i -> i).toArray(), 0, 16);
        ImageIO.write(green, "png", art);
        File mp3 = new File(dir, "x.mp3");
        // Adds the PNG as a second input and stores it as an MJPEG stream marked attached_pic,
        // which is the embedded cover that CoverRetriever extracts.
        ffmpeg("-f", "lavfi", "-i", "sine=d=2", "-i", art.getPath(), "-map", "0", "-map", "1", "-c:v", "mjpeg",
                "-disposition:v", "attached_pic", mp3.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, mp3.getPath());
        // The bucket columns are written under their raw names, bucket_id and bucket_display_name.
        values.put("bucket_id", "33");
        values.put("bucket_display_name", "Music");
        values.put(MediaStore.Audio.Media.DATE_ADDED, 100);
        values.put(MediaStore.Audio.Media.SIZE, mp3.length());
        assertNotNull(app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));

        MediaPickerActivity picker = openPicker(picker(3));
        // Row 0 of the audio grid is cast to AudioHolder to reach its cover view.
        AudioAdapter.AudioHolder holder = (AudioAdapter.AudioHolder) row(picker.gridView, 0);
        await("no cover art", () -> {
            Drawable cover = holder.cover.getDrawable();
            if (!(cover instanceof BitmapDrawable)) return false;
            Bitmap bitmap = ((BitmapDrawable) cover).getBitmap();
            int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // JPEG encoding shifts the colour slightly, so the centre pixel only has to be
            // strongly green (above 150) with red and blue below 60.
            return Color.green(pixel) > 150 && Color.red(pixel) < 60 && Color.blue(pixel) < 60;
        });
    }

    /** With an interstitial loaded and due, a pick first shows it and, once it closes, still returns the path. */
    @Test
    public void aShownInterstitialStillEndsInThePick() throws Exception {
        String a = addPhoto("11", "Beach", "a.png", 100);
        // Sets a static interstitial unit id and clears the manager singleton, so the picker
        // builds a fresh manager that loads an ad.
        AdSettings.admobInterstitialId = "unit-interstitial";
        InterstitialAdManager.instance = null;
        // Clearing the recorded analytics events means the showed event found below can only come
        // from this pick.
        FirebaseAnalytics.getInstance(app).events.clear();
        try {
            MediaPickerActivity picker = openPicker(picker(1));
            assertTrue("no interstitial loaded", ((InterstitialAdManager) picker.adDisplay.getAdManager()).isAdReady());
            AdViewHolder.skipNext = false;
            // The counter is set one short of AdSettings.adInterval, so the next pick is the one
            // that makes the interstitial due.
            AdViewHolder.adCounter = AdSettings.adInterval - 1;
            tap(picker.gridView, 0);
            idle(2);
            // The interstitial is shown, and the pick still ends with a's path as the result after
            // the ad closes.
            assertTrue(FirebaseAnalytics.getInstance(app).events.stream().anyMatch(e -> "interstitials_showed".equals(e.first)));
            assertEquals(Arrays.asList(a), shadowOf(picker).getResultIntent().getStringArrayListExtra("output"));
        } finally {
            // Resets the static ad id and the singleton, so later tests do not start with a loaded
            // interstitial.
            AdSettings.admobInterstitialId = null;
            InterstitialAdManager.instance = null;
        }
    }
}
