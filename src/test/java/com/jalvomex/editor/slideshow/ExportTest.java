/*
 * Robolectric tests drive the slideshow's export path with the real ffmpeg on the host: small red
 * clips must be listed by the my-videos screen, prepared and released by the playback screen, and
 * given an audio track by the music step. The editor is fed two photos, and its save sheet's
 * intent then starts the export screen. VideoSettings statics and the EditorSession singleton are
 * shared between tests, so the slide duration is reset after each one. Listing, encoding and
 * merging finish off the main thread and post their results back, so the tests poll a condition
 * while advancing the paused main looper.
 */
package com.jalvomex.editor.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.MenuActivity;
import com.jalvomex.editor.slideshow.activity.MyVideoActivity;
import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.BackgroundTask2;
import unnamed.EditorSession;
import unnamed.MyVideoAdapter;
import unnamed.PathConstants;
import unnamed.VideoExportTask;
import unnamed.VideoSettings;

/** Exported videos: the my-videos list, playing one, and ffmpeg putting music into a video. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * The Robolectric application supplies permission grants, the queue of started activities, the
     * cache and files folders, and the string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Merges stderr into stdout and discards both, so the process never stalls on a full pipe,
     * then fails the test unless the exit code is 0.
     */
    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, process.waitFor());
    }

    /**
     * Makes the parent folders first, then has ffmpeg's lavfi colour source write a one-second
     * 64x64 solid red clip in yuv420p; -y overwrites any file already there, and the same File is
     * returned for chaining.
     */
    private static File redVideo(File file) throws Exception {
        file.getParentFile().mkdirs();
        run("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1", "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /**
     * Each of up to 300 rounds sleeps 100 ms of real time for background threads and advances the
     * main looper by 100 ms so posted callbacks run. After about 30 s it returns without failing,
     * which leaves the caller's own assert to report the timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The folder on external storage named by PathConstants.baseDir, which the my-videos screen
     * lists and where finished exports are written.
     */
    private File videoDir() {
        return new File(Environment.getExternalStorageDirectory(), PathConstants.baseDir);
    }

    private MyVideoActivity openMyVideosFromMenu() {
        return myVideosFromMenu().get();
    }

    /**
     * Grants both storage permissions before the menu is built, clicks My Video, and idles 2 s so
     * a delayed start can run. It checks that the next started intent targets MyVideoActivity and
     * builds that screen from the same intent so its extras carry over. The controller is returned
     * so a caller can recreate the screen.
     */
    private ActivityController<MyVideoActivity> myVideosFromMenu() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnMyVideo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the menu opened nothing", next);
        assertEquals(MyVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyVideoActivity.class, next).setup();
    }

    @Test
    public void myVideosListsAnExportedVideo() throws Exception {
        // The clip is written before the screen opens, so the screen's first listing already sees
        // it.
        redVideo(new File(videoDir(), "export_1.mp4"));
        MyVideoActivity screen = openMyVideosFromMenu();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        MyVideoAdapter adapter = (MyVideoAdapter) list.getAdapter();
        // The folder is listed off the main thread, so the adapter fills only some time after
        // setup.
        waitFor(() -> adapter.getDataCount() > 0);
        assertEquals(1, adapter.getDataCount());
        // Once a row exists, both the empty text and the spinner must be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aVideoDeletedElsewhereLeavesTheListWhenTheScreenIsRebuilt() throws Exception {
        File video = redVideo(new File(videoDir(), "export_1.mp4"));
        ActivityController<MyVideoActivity> controller = myVideosFromMenu();
        MyVideoAdapter first = (MyVideoAdapter) ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> first.getDataCount() > 0);
        // The assertTrue also proves the clip existed before it was deleted.
        assertTrue(video.delete());
        // Turning the device rebuilds the screen, which lists the folder again.
        controller.recreate();
        MyVideoActivity screen = controller.get();
        TextView empty = screen.findViewById(R.id.txt_empty);
        // The rebuilt activity lists the folder anew, and with the only clip gone it must show the
        // empty text.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((MyVideoAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getDataCount());
    }

    @Test
    public void myVideosShowsEmptyTextSkipsNonVideosAndReloadsOnTap() throws Exception {
        File dir = videoDir();
        dir.mkdirs();
        // Neither a text file nor a zero-byte .mp4 counts as a video, so the list must stay empty.
        try (FileWriter w = new FileWriter(new File(dir, "notes.txt"))) {
            w.write("not a video");
        }
        new File(dir, "empty.mp4").createNewFile();
        MyVideoActivity screen = openMyVideosFromMenu();
        TextView empty = screen.findViewById(R.id.txt_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        MyVideoAdapter adapter = (MyVideoAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(0, adapter.getDataCount());

        // A real clip is added only after the empty text shows, and tapping that text makes the
        // screen list the folder again.
        redVideo(new File(dir, "later.mp4"));
        empty.performClick();
        waitFor(() -> adapter.getDataCount() > 0);
        assertEquals(1, adapter.getDataCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void playVideoPreparesThePlayerAndReleasesItOnDestroy() throws Exception {
        // The clip goes in the app's cache folder, outside the exported-videos folder.
        File video = redVideo(new File(app.getCacheDir(), "play.mp4"));
        // The shadow player has no decoder, so every source is reported as 1000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("path", video.getPath())).setup();
        PlayVideoActivity play = controller.get();
        // Idling 1 s lets the preparation finish and playback start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(play.isFinishing());
        unnamed.VideoPlayer player = play.player;
        assertNotNull(player);
        assertEquals(1000L, player.getDuration());
        assertTrue(player.isPlaying());

        // Pausing the activity must also pause the player.
        controller.pause();
        assertFalse(player.isPlaying());
        // Destroying the screen must clear its player field and release the player, which leaves
        // the kept reference reporting a duration of 0.
        controller.stop().destroy();
        assertNull(play.player);
        assertEquals("released players forget their media", 0L, player.getDuration());
    }

    @Test
    public void playVideoWithoutAValidFileClosesWithoutAPlayer() {
        // An intent with no path extra closes the screen during setup.
        PlayVideoActivity noPath = Robolectric.buildActivity(PlayVideoActivity.class).setup().get();
        assertTrue(noPath.isFinishing());
        assertNull(noPath.player);
        // A path to a file that does not exist ends the same way.
        PlayVideoActivity missing = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("path", "/nowhere/gone.mp4")).setup().get();
        assertTrue(missing.isFinishing());
        assertNull(missing.player);
    }

    @After
    public void defaultDuration() {
        VideoSettings.slideDuration = 4.0f;
    }

    /** Opens the editor with a red and a blue photo, as the picker does, and takes its save sheet's intent. */
    private Intent exportIntentFromTheEditor(float seconds) throws Exception {
        // The editor reads this static for every slide, so 2f gives a short export and 301f keeps
        // the encoder busy long enough to still be saving when back is pressed.
        VideoSettings.slideDuration = seconds;
        VideoSettings.ratio = 1.0f; // a ratio left by another test would letterbox the frames
        ArrayList<String> paths = new ArrayList<>();
        // One 64x64 PNG per colour, each named by its colour value, so the two files never
        // collide.
        for (int colour : new int[] {Color.RED, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            File file = new File(app.getCacheDir(), "photo" + colour + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // KEY_DATA_RESULT carries the photo paths the way the picker hands them over.
        JalvoMexActivity editor = Robolectric.buildActivity(JalvoMexActivity.class,
                new Intent(app, JalvoMexActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", paths)).setup().get();
        // The editor loads the slides asynchronously into the EditorSession singleton.
        waitFor(() -> EditorSession.getInstance().slides.size() == 2);
        // Clearing the queue makes the next started activity read below the one the save sheet
        // starts.
        shadowOf(app).clearNextStartedActivities();
        ((Toolbar) editor.binding.toolbar).getMenu().findItem(R.id.menu_action_save).getActionView().performClick();
        // The Ok button of the save sheet dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ExportVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertNull("no music chosen: the merge step is skipped", intent.getStringExtra("KEY_FILE_PATH"));
        return intent;
    }

    private File[] exportedVideos() {
        // Only names of the form Video_, eight digits, underscore, six digits, .mp4 are counted,
        // so clips such as export_1.mp4 or later.mp4 written by other tests are skipped. listFiles
        // gives null when the folder is missing, and that becomes an empty array.
        File[] videos = videoDir().listFiles((dir, name) -> name.matches("Video_\\d{8}_\\d{6}\\.mp4"));
        return videos == null ? new File[0] : videos;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportFromTheEditorWritesTheVideoAndShowsTheSavedDialog() throws Exception {
        // Native graphics mode gives the bitmaps real pixels for the encoder to read.
        ExportVideoActivity export = Robolectric.buildActivity(ExportVideoActivity.class, exportIntentFromTheEditor(2f)).setup().get();
        // img_icon belongs to the saved dialog's layout, so its appearance marks the end of the
        // export.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.img_icon) != null);
        assertFalse(export.isSaving);
        File[] videos = exportedVideos();
        assertEquals(1, videos.length);
        // The host's codec passes each frame's YUV bytes through: the red slide first, the blue one last.
        byte[] bytes = java.nio.file.Files.readAllBytes(videos[0].toPath());
        assertEquals(82, bytes[0] & 0xff);
        assertEquals(41, bytes[bytes.length - 1] & 0xff);
        // The saved dialog says so in its title and message.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        assertEquals(app.getString(R.string.dialog_title_saved), title.getText().toString());
        assertEquals(app.getString(R.string.dialog_message_saved), message.getText().toString());
        // The saved dialog's Ok opens the share screen for the file.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick());
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(videos[0].getPath(), share.getStringExtra("path"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backDuringTheExportAsksAndExitStopsItAndLeaves() throws Exception {
        // With 301-second slides the export is still running right after setup.
        ExportVideoActivity export = Robolectric.buildActivity(ExportVideoActivity.class, exportIntentFromTheEditor(301f)).setup().get();
        assertTrue(export.isSaving);
        // Back only asks first; the positive button keeps the export going.
        export.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("stay goes on saving", export.isSaving);
        assertFalse(export.isFinishing());

        // The negative button stops the export and leaves the screen.
        export.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(export::isFinishing);
        assertTrue(export.isFinishing());
        assertFalse(export.isSaving);
        // Leaving must remove the temporary file in the files folder, and no finished Video_ file
        // may be written.
        assertFalse(new File(app.getFilesDir(), ".video/temp_video.mp4").exists());
        assertEquals(0, exportedVideos().length);
    }

    /** The export's music step as the export runs it: BackgroundTask2 mode 1 on the export screen. */
    private File mergeMusic(File video, String music, File out) throws Exception {
        // The activity is built but not set up, so no lifecycle runs and only the fields the task
        // reads are filled in.
        ExportVideoActivity export = Robolectric.buildActivity(ExportVideoActivity.class).get();
        export.filePath = music;
        // The task clears isSaving when ffmpeg reports back, and that is the signal the wait below
        // polls.
        export.isSaving = true;
        // run() is called directly, so the task starts on the test thread instead of on an
        // executor.
        new BackgroundTask2(1000, new VideoExportTask(export), out, video).run();
        waitFor(() -> !export.isSaving);
        assertFalse("ffmpeg never reported back", export.isSaving);
        assertFalse("the video without music is deleted", video.exists());
        return out;
    }

    @Test
    public void musicMergePutsAnAudioTrackIntoTheVideo() throws Exception {
        File video = redVideo(new File(app.getCacheDir(), "silent.mp4"));
        File music = new File(app.getCacheDir(), "music.m4a");
        // A 3-second 440 Hz tone encoded as AAC, longer than the one-second video.
        run("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "aac", music.getPath());
        File out = new File(app.getCacheDir(), "with_music.mp4");

        assertTrue(mergeMusic(video, music.getPath(), out).length() > 0);
        assertNotNull("the saved dialog shows", ShadowDialog.getLatestDialog());
        // ffprobe prints one codec_type per stream, with csv=p=0 dropping the section prefix, so
        // the output holds lines such as video and audio.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", out.getPath()).redirectErrorStream(true).start();
        String streams = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is read in full before waiting, so the process cannot stall on a full pipe.
        probe.waitFor();
        assertTrue(streams, streams.contains("video"));
        assertTrue(streams, streams.contains("audio"));
    }

    @Test
    public void musicMergeWithMissingMusicFails() throws Exception {
        File video = redVideo(new File(app.getCacheDir(), "silent2.mp4"));
        File out = new File(app.getCacheDir(), "no_music.mp4");
        // The music path points at a file that is never created.
        assertFalse("a failed merge leaves no output", mergeMusic(video, new File(app.getCacheDir(), "gone.m4a").getPath(), out).exists());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("the saved dialog's layout tells of the error", app.getString(R.string.dialog_title_error), title.getText().toString());
    }
}
