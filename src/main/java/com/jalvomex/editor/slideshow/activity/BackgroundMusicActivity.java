/*
 * Lets the user pick background music from an online list, the device's music library or another
 * picker, shows a trim dialog for the chosen file, cuts the chosen range with ffmpeg and returns
 * the resulting path as the activity result. A pick from the pager's fragments goes through
 * openFile, and one from the base class through finishWithResult; both land in showTrimDialog. Ok
 * there goes to onTrimConfirmed, which either returns the file as is or runs trimAudio, whose
 * completion callback returns the trimmed copy. The open dialog is kept in trimmer so that onPause
 * and onDestroy can pause and release its player. returnResult sets the result only from an
 * interstitial's dismiss callback.
 */
package com.jalvomex.editor.slideshow.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mediapicker.activity.AudioPickerActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdNetwork;
import unnamed.AudioTrimController;
import unnamed.DownloadItem;
import unnamed.DownloadItemAdapter;
import unnamed.DownloadListFragment;
import unnamed.FFmpegRunner;
import unnamed.FileUtils;
import unnamed.JsonLoader;
import unnamed.MusicItem;
import unnamed.PathConstants;
import unnamed.PermissionUtils;
import unnamed.ProgressCallback;
import unnamed.ResourceStrings;
import unnamed.StorageUtils;

public class BackgroundMusicActivity extends AudioPickerActivity {

    /**
     * Read from the KEY_DURATION extra in onCreate, with negatives clamped to 0, and handed to
     * every trim dialog.
     */
    public long durationMs;
    /**
     * The trim dialog currently shown, or null; set by showTrimDialog and cleared by its dismiss
     * listener, so that lifecycle callbacks can reach its player.
     */
    public AudioTrimController trimmer;
    /**
     * Where trimAudio writes; the ffmpeg callbacks read it to delete a cancelled output or to
     * return the finished path.
     */
    public File outputFile;

    @Override
    public final void setupPager(ViewPager pager) {
        // Page order is fixed by MusicPagerAdapter: online list first, device music second.
        pager.setAdapter(new MusicPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public final void finishWithResult(String path) {
        // Files chosen through the base picker also pass through the trim dialog instead of being
        // returned directly.
        showTrimDialog(path);
    }

    @Override
    public final Intent createOptionPickerIntent() {
        return new Intent(this, CustomOptionPickerActivity.class)
                .putExtra("MEDIA_TYPES", 3);
    }

    /**
     * Builds an ffmpeg argument array and runs it behind a progress dialog. When flag is true it
     * re-encodes to a stereo 128k 44.1 kHz mp3 named after the input's base name. When flag is
     * false it stream-copies into a file with the input's own name. Both outputs go to the .audio
     * directory, and -y overwrites an existing file there.
     */
    public final void trimAudio(File file, boolean flag, final int startTime, final int endTime) throws Exception {
        File directory = StorageUtils.getDir(this, ".audio");
        String name = file.getName();
        final String[] command;
        if (flag) {
            String filename = FileUtils.getBaseName(name) + ".mp3";
            outputFile = new File(directory, filename);
            // The pipe-joined string is split back into one array element per argument, so the
            // input path, both range times from formatTime and the output path reach ffmpeg as
            // separate arguments.
            command = new StringBuilder("-i|").append(file.getPath()).append("|-ss|")
                    .append(formatTime(startTime))
                    .append("|-to|")
                    .append(formatTime(endTime))
                    .append("|-ac|2|-ab|128k|-ar|44100|-preset|ultrafast")
                    .append("|-y|")
                    .append(outputFile.getPath())
                    .toString()
                    .split("\\|");
        } else {
            outputFile = new File(directory, name);
            command = new StringBuilder("-i|").append(file.getPath()).append("|-ss|")
                    .append(formatTime(startTime))
                    .append("|-to|")
                    .append(formatTime(endTime))
                    .append("|-c|copy")
                    .append("|-y|")
                    .append(outputFile.getPath())
                    .toString()
                    .split("\\|");
        }

        // Range length in ms, used as the progress denominator; onTrimConfirmed only calls with
        // endMs above startMs, so it is positive there.
        final int duration = endTime - startTime;

        String message = getString(R.string.dialog_message_processing);
        final ProgressDialog dialogHelper = new ProgressDialog(this);
        dialogHelper.setMessage(message);
        dialogHelper.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogHelper.setMax(100);
        // Back and outside touches are ignored, so during an mp3 conversion the Cancel button is
        // the only way out, and a stream copy offers none.
        dialogHelper.setCancelable(false);

        if (flag) {
            String cancelLabel = getString(R.string.dialog_button_cancel);
            // Cancel stops ffmpeg; the callback then deletes the partial file.
            dialogHelper.setButton(-1, cancelLabel, (dialog, which) -> FFmpegRunner.cancel());
        }
        dialogHelper.show();

        FFmpegRunner.run(command, new ProgressCallback(28) {
            @Override
            public final void onProgress(int i, long l) {
                // Example: with a 20000 ms range and i of 5000, progress is 25; values past the
                // range are clamped to 100.
                float progress = (i / (float) duration) * 100f;
                if (progress > 100) progress = 100;
                dialogHelper.setProgress((int)progress);
            }

            @Override
            public final void onCancelled() {
                FileUtils.deleteFile(outputFile);
                // The dialog is dismissed only while the activity is not finishing.
                if (!PermissionUtils.isFinishing(BackgroundMusicActivity.this))
                    dialogHelper.dismiss();
            }

            @Override
            public final void onFinished(long time) {
                // If the activity is finishing, the dialog is left and no result is returned.
                if (PermissionUtils.isFinishing(BackgroundMusicActivity.this))
                    return;

                dialogHelper.dismiss();
                // The trimmed copy is returned, not the picked file.
                final String trimmedPath = outputFile.getPath();
                // The path is captured before posting, and returnResult, which shows an ad, runs
                // on the main thread rather than in the ffmpeg callback.
                runOnMain(() -> returnResult(trimmedPath));
            }

        });
    }

    public final void showTrimDialog(String path) {
        // Stored in trimmer before the dialog shows, so onPause can already reach its player.
        final AudioTrimController dialog = new AudioTrimController(this, new File(path), durationMs) {};
        trimmer = dialog;
        new AlertDialog.Builder(dialog.binding.root.getContext(), R.style.ThemeDialogLight)
                .setCancelable(false)
                .setTitle(dialog.title)
                .setView(dialog.binding.root)
                .setNegativeButton(R.string.dialog_button_exit, null)
                .setPositiveButton(R.string.dialog_button_ok, (d, which) -> onTrimConfirmed(dialog, path))
                .setOnDismissListener(d -> {
                    // The preview stops with the dialog.
                    dialog.player.release();
                    dialog.pausePreview();
                    // A newer dialog may already have replaced trimmer, so only a reference to
                    // this dialog is cleared.
                    if (trimmer == dialog)
                        trimmer = null;
                })
                .show();
    }

    /**
     * Ok of the trim dialog: trims the chosen range (an mp3 is cut as is, anything else is made an
     * mp3). A range that is not known (the file could not be played) returns the file untrimmed.
     */
    public final void onTrimConfirmed(AudioTrimController dialog, String path) {
        // Example: a selection from 1500 to 1500 ms fails the check below and returns the
        // untrimmed file.
        int startMs = (int) dialog.binding.seekBar.getStartMs();
        int endMs = (int) dialog.binding.seekBar.getEndMs();
        if (endMs <= startMs) {
            returnResult(path);
            return;
        }
        File file = new File(path);
        try {
            // The flag is true for any name not ending in .mp3, compared case-insensitively, so
            // such files are converted; an exception while starting falls back to the untrimmed
            // path.
            trimAudio(file, !file.getName().toLowerCase(Locale.US).endsWith(".mp3"), startMs, endMs);
        } catch (Throwable t) {
            returnResult(path);
        }
    }

    /** hh:mm:ss.SSS, as ffmpeg's -ss and -to take it. */
    public static String formatTime(int ms) {
        // Example: 3723456 ms gives hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3 and millis
        // 456, that is 01:02:03.456.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    public final void returnResult(final String str) {
        // The result is set only when the ad is dismissed; if the activity is finishing by then,
        // nothing is returned.
        showAd(new InterstitialShownListener() {
            @Override
            public final void onAdDismissed(AdNetwork adNetwork) {
                if (PermissionUtils.isFinishing(BackgroundMusicActivity.this)) {
                    return;
                }

                try {
                    ArrayList<String> arraylist = new ArrayList<String>();
                    arraylist.add(str);

                    Intent intent = new Intent();
                    // The result is RESULT_OK (-1) with a one-element list under the key output.
                    intent.putStringArrayListExtra("output", arraylist);
                    BackgroundMusicActivity.this.setResult(-1, intent);

                    BackgroundMusicActivity.this.finish();
                } catch (Throwable t) {
                }
            }
        }, isWithinLimit(100, 5));
    }

    /** Page 0: the online music list; page 1: the music on the device. */
    public static final class MusicPagerAdapter extends FragmentPagerAdapter {

        public MusicPagerAdapter(FragmentManager fm) {
            // Only the visible page reaches the resumed state; the other page stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 gives the device page.
            return position == 0 ? new MusicListPicker() : new MusicOptionPicker();
        }
    }

    /** The music on the device (MediaStore), each item already local; opened as the online page opens its files. */
    public static class MusicOptionPicker extends MusicListPicker {

        @Override
        public final ArrayList<DownloadItem> getItems() {
            ArrayList<DownloadItem> list = new ArrayList<>();
            Context context = getContext();
            // A detached fragment gets an empty list.
            if (context == null)
                return list;
            String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose path is null or not an existing file are skipped; url and
                    // localPath are both the path, so each row already counts as downloaded.
                    if (path != null && new File(path).isFile()) {
                        list.add(toItem(cursor.getString(1), path, path));
                    }
                }
            } catch (Throwable t) {
            }
            return list;
        }
    }

    /** A row of the music pages; localPath is null while the track is not downloaded. */
    public static DownloadItem toItem(String title, String url, String localPath) {
        DownloadItem item = new DownloadItem();
        item.title = title;
        item.url = url;
        item.localPath = localPath;
        return item;
    }

    /** The online music list (background_music.json); downloads go to PathConstants.MUSIC_DIR. */
    public static class MusicListPicker extends DownloadListFragment {

        @Override
        public final void openFile(String path) {
            BackgroundMusicActivity listener = (BackgroundMusicActivity) getActivity();
            if (listener != null) {
                DownloadItemAdapter adapter = this.adapter;
                // A row that is previewing audio is paused and set to state 2 before the trim
                // dialog opens, so the list and the dialog do not play at once.
                if (adapter != null && adapter.playingPosition > -1) {
                    adapter.player.pause();
                    adapter.setItemState(adapter.playingPosition, 2);
                }
                listener.showTrimDialog(path);
            }
        }

        @Override
        public final File getDownloadDirectory() {
            return StorageUtils.getDir(hostActivity, PathConstants.MUSIC_DIR);
        }

        @Override
        public ArrayList<DownloadItem> getItems() {
            ArrayList<DownloadItem> items = new ArrayList<>();
            ArrayList<MusicItem> list;
            try {
                Context context = getContext();

                // The list's address comes from ResourceStrings entry 1006 and is loaded through
                // JsonLoader with the name background_music.json.
                String json_url = ResourceStrings.get(1006, context);
                list = (ArrayList<MusicItem>) new JsonLoader(context, "background_music.json", 0).load(json_url);
                if (list != null && list.size() > 0) {
                    File dir_download = getDownloadDirectory();
                    for (MusicItem item : list) {
                        // Downloads are matched by the file name of the source URL, so an item
                        // whose file already exists in the download directory gets its localPath.
                        String file_name = new File(item.source).getName();
                        File download_file = new File(dir_download, file_name);
                        if (download_file.exists()) {
                            item.localPath = download_file.getPath();
                        }
                        items.add(toItem(item.title, item.source, item.localPath));
                    }
                }
            } catch (Throwable t) {
            }

            return items;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent(); // get intent data
        if(intent!=null){
            // A missing extra leaves durationMs at 0.
            durationMs = intent.getLongExtra("KEY_DURATION", 0);
        }
        if(durationMs < 0){
            durationMs = 0;
        }
    }

    @Override
    public final void onPause(){
        // Both the player and the preview are paused while in the background; the dialog itself
        // stays open.
        if (trimmer != null) {
            trimmer.player.pause();
            trimmer.pausePreview();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (trimmer != null) {
            // The player is released here as well as on dismiss, covering an activity destroyed
            // while the dialog is still open.
            trimmer.player.release();
        }
        super.onDestroy();
    }
}
