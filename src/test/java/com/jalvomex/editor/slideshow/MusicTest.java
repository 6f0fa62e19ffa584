/*
 * Opens the slideshow editor on three generated photos, follows its music button to
 * BackgroundMusicActivity using the editor's own request intent, and drives both pages of that
 * screen. Page 0 lists tracks from ContentServer, which setUp starts on port 8765, and page 1
 * lists rows that deviceTrack inserts into the in-memory MediaStore audio provider. Tapping a
 * track opens the trim dialog, and OK cuts the audio and returns a result, which the test passes
 * back to the same editor. Real audio is made and measured with ffmpeg and ffprobe, and each
 * measured length is registered with ShadowMediaPlayer so players prepare with it. Downloads and
 * cuts run on real threads, so await alternates real sleeps with main-looper idling.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.appsupport.mediatimeline.*;
import com.jalvomex.editor.slideshow.activity.*;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;
import com.video.editor.photoslideshow.music.videoshow.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import unnamed.*;

/** Background music from the editor's music panel: both pages, a download, the trim dialog, the cut and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the generated PNGs; JUnit deletes the folder after each test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Kept from openMusic so a test can send the music result back to the same editor.
     */
    private JalvoMexActivity editor;
    /**
     * The exact request intent is reused both to build the music screen and to deliver its result.
     */
    private Intent musicRequest;

    /** MediaStore's audio table: rows kept in memory, newest first. */
    public static final class AudioProvider extends ContentProvider {
        /**
         * Newest first: each insert goes to index 0, so the last inserted track is row 0.
         */
        private final ArrayList<ContentValues> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the table URI unchanged, without an appended id.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(0, values); return uri; }
        /**
         * Ignores selection, arguments and sort order: every query returns all rows, and a column
         * missing from a row yields null.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : columns) builder.add(row.get(column));
            }
            return cursor;
        }
        /**
         * No type, and delete and update change nothing.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Started before each test so the online page can load its list; tearDown stops it.
        ContentServer.start(8765);
        // Registered under the MediaStore authority, so resolver calls on the audio tables reach
        // this provider.
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoSettings.slideDuration = 4.0f;
    }

    @After public void tearDown() { ContentServer.stop(); }

    private static String run(String... command) throws Exception {
        // Stderr is merged into stdout, so a tool's error text ends up in the assertion message.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot block the process.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // A nonzero exit code fails the test with the tool's output as the message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** An audio file's length in ms as ffprobe reads it; the player stand-in is told it too. */
    private static long lengthMs(File file) throws Exception {
        // ffprobe prints the duration in seconds; for example 6.000000 becomes round(6000.0) =
        // 6000 ms.
        long ms = Math.round(1000 * Double.parseDouble(run("/usr/bin/ffprobe", "-v", "error",
                "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath())));
        // Keyed by the file's path, so a MediaPlayer given this path prepares with this duration
        // and zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return ms;
    }

    /** A real tone made with ffmpeg, in MediaStore as the device's music. */
    private File deviceTrack(String name, int seconds) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        // The lavfi sine source makes a tone of the given length; -y overwrites, and the output
        // extension picks the format.
        run("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=" + seconds, "-y", file.getPath());
        lengthMs(file);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, file.getPath());
        row.put(MediaStore.Audio.Media.TITLE, name);
        // Inserted last, this track becomes row 0 of the device page.
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /**
     * Advances the fake clock by ms and runs each main-thread task due by then.
     */
    private static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    private static void await(String what, BooleanSupplier done) throws Exception {
        // Up to 600 rounds of 50 ms, about 30 seconds of real time; each round also moves the
        // looper, so posted results get delivered.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Checked once more after the loop, so a timeout fails with the given description.
        assertTrue(what, done.getAsBoolean());
    }

    private static void layOut(View root) {
        // An exact 1080-pixel spec on both axes gives views real sizes, so lists create view
        // holders and buttons have a width for hold().
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        root.measure(size, size);
        root.layout(0, 0, 1080, 1080);
        // Runs whatever layout posted.
        idle(0);
    }

    /** The editor with three photos (as EditorTest), its music tool, the panel's change button. */
    private BackgroundMusicActivity openMusic() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File png = temp.newFile(i + ".png");
            // Type 1 is BufferedImage.TYPE_INT_RGB; the content is irrelevant, only that the file
            // decodes.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, 1), "png", png);
            paths.add(png.getPath());
        }
        editor = Robolectric.buildActivity(JalvoMexActivity.class, new Intent(app, JalvoMexActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths)).setup().get();
        // Slides load asynchronously; the test waits until all three are in the project.
        await("slides", () -> editor.projectManager.slides.size() == 3);
        layOut(editor.getWindow().getDecorView());
        // performClick is true only if the music tool had a listener.
        assertTrue(editor.findViewById(R.drawable.ic_play_music_48dp).performClick());
        assertTrue(editor.musicView.binding.btnChange.performClick());
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // 1001 is the request code under which the editor expects the music result.
        assertEquals(1001, started.requestCode);
        musicRequest = started.intent;
        assertEquals(9000L, musicRequest.getLongExtra("KEY_DURATION", -1)); // 3 slides of 3 s
        // Built with the editor's request intent, so the screen receives KEY_DURATION and whatever
        // else the editor sent.
        BackgroundMusicActivity music = Robolectric.buildActivity(BackgroundMusicActivity.class, musicRequest).setup().get();
        layOut(music.getWindow().getDecorView());
        assertEquals(View.VISIBLE, music.findViewById(R.id.mp_tab_dots).getVisibility());
        return music;
    }

    /** Page 0 (server) or 1 (device), once its list is in. */
    private static DownloadListFragment page(BackgroundMusicActivity music, int index) throws Exception {
        ViewPager pager = music.findViewById(R.id.mp_pager);
        // instantiateItem returns the pager adapter's fragment for that page; the await then waits
        // for its list to fill.
        DownloadListFragment page = (DownloadListFragment) pager.getAdapter().instantiateItem(pager, index);
        // The adapter stays null until the page's list has loaded.
        await("page " + index, () -> page.adapter != null && page.adapter.getItemCount() > 0);
        return page;
    }

    private static void tapRow(DownloadListFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.mp_recycler_listView);
        // Lays out the list so a view holder exists for the position.
        layOut(list);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        idle(0);
    }

    /** Holds the "-" or "+" end of a time button for ms. */
    private static void hold(TimelineButton button, boolean plus, long ms) {
        // Touching 1 px from the right or left edge presses the button's "+" or "-" end.
        float x = plus ? button.getWidth() - 1 : 1;
        // obtain(downTime, eventTime, action, x, y, metaState); only x chooses the end.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        // While the button is held, the fake clock moves ms forward, so the repeated steps pile
        // up.
        idle(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static void ok() {
        // Presses OK on the latest AlertDialog; true only if the button had a listener.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        idle(0);
    }

    private AudioTrimController trimDialog(BackgroundMusicActivity music) throws Exception {
        // The trim controller is set on the activity when a track row that is on disk is tapped.
        AudioTrimController trim = music.trimmer;
        assertNotNull("no trim dialog", trim);
        // durationMs turns positive once the player has prepared with the registered length.
        await("track prepared", () -> trim.durationMs > 0);
        // Lays out the dialog so the seek bar and buttons have real sizes.
        layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return trim;
    }

    @Test
    public void theServerListsTracksThatDownloadIntoTheMusicFolder() throws Exception {
        BackgroundMusicActivity music = openMusic();
        DownloadListFragment online = page(music, 0);
        assertEquals(3, online.adapter.getItemCount());
        DownloadItem item = online.adapter.getItem(1);
        assertEquals("Tone C", item.title);
        // The URL is the server address resource plus the path music/tone_c.mp3.
        assertEquals(app.getString(R.string.content_server_url) + "music/tone_c.mp3", item.url);
        // No local path until the track has been downloaded.
        assertNull(item.localPath);
        tapRow(online, 1);
        // Confirms the download prompt.
        ok();
        await("downloaded", () -> item.localPath != null);
        File file = new File(StorageUtils.getDir(app, PathConstants.MUSIC_DIR), "tone_c.mp3");
        assertEquals(file.getPath(), item.localPath);
        // The saved file has exactly the byte length of the server's copy in the stubs data
        // folder.
        assertEquals(new File("stubs/contentserver/data/music/tone_c.mp3").length(), file.length());
        // Registers the new file's length so the trim dialog's player can prepare.
        lengthMs(file);
        tapRow(online, 1); // now on disk: opens for trimming
        assertEquals("tone_c.mp3", trimDialog(music).title);
    }

    @Test
    public void aDeviceTrackIsCutToTheChosenRangeAndGoesToTheEditor() throws Exception {
        File mine = deviceTrack("mine.mp3", 6);
        BackgroundMusicActivity music = openMusic();
        DownloadListFragment device = page(music, 1);
        assertEquals(1, device.adapter.getItemCount());
        // A device row points straight at the MediaStore file.
        assertEquals(mine.getPath(), device.adapter.getItem(0).localPath);
        tapRow(device, 0);
        AudioTrimController trim = trimDialog(music);
        // The end handle starts at the whole track's length.
        assertEquals(lengthMs(mine), trim.binding.seekBar.getEndMs());
        assertTrue(trim.binding.playButton.performClick());
        assertTrue(trim.player.mediaPlayer.isPlaying());

        // Start moves right with its "+" end and end moves left with its "-" end, 300 ms each.
        hold(trim.binding.buttonSeekBar.startButton, true, 300);
        hold(trim.binding.buttonSeekBar.endButton, false, 300);
        long start = trim.binding.seekBar.getStartMs(), end = trim.binding.seekBar.getEndMs();
        assertTrue(start > 0 && end < lengthMs(mine));
        AdViewHolder.skipNext = true; // the ad pacing is random: no interstitial before the result (ads have their own tests)
        ok();
        // The cut runs off the main thread; the screen finishes when it returns its result.
        await("cut and returned", music::isFinishing);
        Intent result = shadowOf(music).getResultIntent();
        String cut = result.getStringArrayListExtra("output").get(0);
        // The cut goes to the ".audio" folder under the source file's name.
        assertEquals(new File(StorageUtils.getDir(app, ".audio"), "mine.mp3").getPath(), cut);
        // The cut's real length must be within 60 ms of the chosen range.
        assertEquals(end - start, lengthMs(new File(cut)), 60);

        // -1 is Activity.RESULT_OK.
        shadowOf(editor).receiveResult(musicRequest, -1, result);
        PreviewVideoView preview = editor.findViewById(R.id.preview_video);
        assertEquals(cut, preview.getAudioPath());
        // Under a longer slideshow the music loops: 8 s in, it plays from 8 s wrapped round its length.
        idle(0);
        assertTrue(preview.audioPlayer.prepared);
        preview.pause();
        // The expected position below is 8000 ms modulo the track length; for a 5400 ms cut that
        // would be 2600 ms.
        preview.seekTo(240, true);
        idle(0);
        MediaPlayer player = preview.audioPlayer.mediaPlayer;
        assertEquals(8000 % player.getDuration(), player.getCurrentPosition());
        assertEquals("mine.mp3", editor.musicView.binding.tvTitle.getText().toString());
        // Deleting the music clears the preview's audio and brings back the hint.
        assertTrue(editor.musicView.binding.btnDelete.performClick());
        assertNull(preview.getAudioPath());
        assertEquals(View.VISIBLE, editor.musicView.binding.tvHint.getVisibility());
    }

    @Test
    public void handlesAndButtonsKeepAtLeastTheMinimumLength() throws Exception {
        // A 2-second tone; total is its measured length in ms.
        long total = lengthMs(deviceTrack("mine.mp3", 2));
        BackgroundMusicActivity music = openMusic();
        tapRow(page(music, 1), 0);
        AudioTrimController trim = trimDialog(music);
        TimelineSeekBar bar = trim.binding.seekBar;
        TimelineButtonSeekBar buttons = trim.binding.buttonSeekBar;
        // The end handle dragged past the start stops half a second after it; the buttons follow.
        float x = bar.getEndPoint().x + bar.handleWidth / 2, y = bar.handleHeight / 2;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Action 0 is ACTION_DOWN on the end handle; the move and up go 2000 px further left,
            // well past the start at 0.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? x : x - 2000, y, 0));
        }
        // The end stops at 500 ms, give or take 1.
        assertEquals(500, bar.getEndMs(), 1);
        assertEquals(bar.getEndMs(), buttons.endButton.getPositionMs());
        // With the end at 500 and a 500 ms minimum, the start can only be 0, however long "+" is
        // held.
        hold(buttons.startButton, true, 10000);
        assertEquals(0, bar.getStartMs());
        hold(buttons.endButton, true, 10000);
        // The end button stops at the track's full length.
        assertEquals(total, bar.getEndMs());
        hold(buttons.startButton, true, 10000);
        // The start now stops at total - 500: for total 2000 that is 1500.
        assertEquals(total - 500, bar.getStartMs());
        hold(buttons.endButton, false, 10000);
        // The end's "-" stops at start + 500, so the range is exactly the 500 ms minimum.
        assertEquals(500, bar.getRangeDurationMs());
    }

    @Test
    public void aFailedDownloadOrCutLeavesNoFile() throws Exception {
        // deviceTrack registers a real tone, then its content is overwritten with three bytes that
        // ffmpeg cannot read.
        Files.write(deviceTrack("junk.mp3", 1).toPath(), new byte[] {1, 2, 3});
        BackgroundMusicActivity music = openMusic();
        DownloadListFragment online = page(music, 0);
        // Stopped before the tap, so the download of row 0 fails.
        ContentServer.stop();
        tapRow(online, 0);
        ok();
        await("download failed", () -> app.getString(R.string.mp_toast_error_downloading)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(online.adapter.getItem(0).localPath);
        // No partial file is left under row 0's file name.
        assertFalse(new File(StorageUtils.getDir(app, PathConstants.MUSIC_DIR), "tone_a.mp3").exists());

        // A device file ffmpeg cannot read: nothing goes back and no partial file stays.
        tapRow(page(music, 1), 0);
        trimDialog(music);
        ok();
        // The progress dialog shows that the cut started.
        assertTrue("ffmpeg not started", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        await("progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(StorageUtils.getDir(app, ".audio"), "junk.mp3").exists());
        // The failed cut leaves the music screen open.
        assertFalse(music.isFinishing());
    }
}
