package com.jalvomex.editor.slideshow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mediapicker.activity.AudioPickerActivity;
import androidx.viewpager.widget.ViewPager;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityState;
import unnamed.CallbackResult;
import unnamed.CommandBuilder;
import unnamed.DeferredRunnable;
import unnamed.DialogListener;
import unnamed.DismissListener;
import unnamed.ExtensionUtils;
import unnamed.FFmpegRunner;
import unnamed.FileListBase;
import unnamed.FileNameUtils;
import unnamed.JsonLoader;
import unnamed.MusicItem;
import unnamed.MusicListAdapter;
import unnamed.OptionListAdapter;
import unnamed.OptionListBase;
import unnamed.PagerAdapterBase;
import unnamed.PathConstants;
import unnamed.PickerHost;
import unnamed.ProgressCallback;
import unnamed.ProgressDialogHelper;
import unnamed.ResourceStrings;
import unnamed.ResultCallback;
import unnamed.StorageUtils;
import unnamed.TimeUtils;
import unnamed.TrimDialog;
import unnamed.FragmentManager;

public class BackgroundMusicActivity extends AudioPickerActivity
        implements PickerHost.Listener {

    public long durationMs;
    public TrimDialog trimmer;
    public File outputFile;
    
    @Override
    public final void setupPager(ViewPager pager) {
        pager.setAdapter(new MusicPagerAdapter(fragmentManager(), this));
    }

    @Override
    public final void finishWithResult(String path) {
        showTrimDialog(path);
    }

    @Override
    public final Intent createOptionPickerIntent() {
        return new Intent(this, CustomOptionPickerActivity.class)
                .putExtra("MEDIA_TYPES", 3);
    }

    public final void trimAudio(File file, boolean flag, final int startTime, final int endTime) throws Exception {
        File directory = StorageUtils.getDir(this, ".audio");
        String name = file.getName();
        final String[] command;
        if (flag) {
            String filename = ExtensionUtils.withExtension(name, ".mp3");
            outputFile = new File(directory, filename);
            String label = FFmpegActivity.label;
            command = CommandBuilder
                    .of("-i|", file.getPath(), "|-ss|")
                    .append(TimeUtils.format(startTime))
                    .append("|-to|")
                    .append(TimeUtils.format(endTime))
                    .append("|-ac|2|-ab|128k|-ar|44100|-preset|ultrafast")
                    .append("|-y|")
                    .append(outputFile.getPath())
                    .toString()
                    .split("\\|");
        } else {
            outputFile = new File(directory, name);
            String label = FFmpegActivity.label;
            command = CommandBuilder
                    .of("-i|", file.getPath(), "|-ss|")
                    .append(TimeUtils.format(startTime))
                    .append("|-to|")
                    .append(TimeUtils.format(endTime))
                    .append("|-c|copy")
                    .append("|-y|")
                    .append(outputFile.getPath())
                    .toString()
                    .split("\\|");
        }

        final int duration = endTime - startTime;

        String message = getString(R.string.dialog_message_processing);
        ProgressDialogHelper dialogHelper;
        // shared progress dialog, created on first use
        synchronized (ProgressDialogHelper.class) {
            if (ProgressDialogHelper.instance == null) {
                ProgressDialogHelper.instance = new ProgressDialogHelper();
            }
            ProgressDialogHelper.instance.setup(this, message);
            dialogHelper = ProgressDialogHelper.instance;
        }

        if (flag) {
            String cancelLabel = getString(R.string.dialog_button_cancel);
            DialogListener cancelListener = new DialogListener(this, 1);
            try {
                Dialog dialog = dialogHelper.dialog;
                if (dialog != null && !dialog.isShowing()) {
                    dialogHelper.dialog.setButton(-1, cancelLabel, cancelListener);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        dialogHelper.show();

        FFmpegRunner.run(command, new ProgressCallback(28) {
            @Override
            public final void onProgress(int i, long l) {
                float progress = (i / (float) duration) * 100f;
                if (progress > 100) progress = 100;
                ProgressDialogHelper.with(BackgroundMusicActivity.this).setProgress((int)progress);
            }

            @Override
            public final void onCancelled() {
                FileNameUtils.delete(outputFile);
            }

            @Override
            public final void onFinished(long time) {
                if (ActivityState.isFinished(BackgroundMusicActivity.this))
                    return;

                ProgressDialogHelper.with(BackgroundMusicActivity.this).dismiss();
                runOnMain(new DeferredRunnable(29, this, file));
            }

        });
    }

    public final void showTrimDialog(String path) {
        TrimDialog dialog = new TrimDialog(this, new File(path), durationMs) {};
        trimmer = dialog;
        new AlertDialog.Builder(((ScrollView) dialog.binding.root).getContext(), R.style.ThemeDialogLight)
                .setCancelable(false)
                .setTitle(dialog.title)
                .setView((ScrollView) dialog.binding.root)
                .setNegativeButton(R.string.dialog_button_exit, null)
                .setPositiveButton(R.string.dialog_button_ok, new DialogListener(dialog, 3))
                .setOnDismissListener(new DismissListener(dialog, 1))
                .show();
    }

    public final void returnResult(final String str) {
        showAd(new ResultCallback() {
            @Override
            public final void onResult(CallbackResult callbackresult) {
                if (ActivityState.isFinished(BackgroundMusicActivity.this)) {
                    return;
                }

                try {
                    ArrayList<String> arraylist = new ArrayList<String>();
                    arraylist.add(str);

                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("output", arraylist);
                    BackgroundMusicActivity.this.setResult(-1, intent);

                    BackgroundMusicActivity.this.finish();
                } catch (Throwable t) {
                }
            }
        }, isWithinLimit(100, 5));
    }

    public static final class MusicPagerAdapter extends PagerAdapterBase {

        public final PickerHost.Listener listener;

        public MusicPagerAdapter(FragmentManager fm, PickerHost.Listener listener) {
            super(fm);
            this.listener = listener;
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

    public static class MusicOptionPicker extends OptionListBase {

        @Override
        public final void onFileSelected(String path) {
            PickerHost.Listener listener = this.listener;
            if (listener != null) {
                OptionListAdapter adapter = this.adapter;
                if (adapter != null && adapter.playingPosition > -1) {
                    adapter.player.pause();
                    adapter.setItemState(adapter.playingPosition, 2);
                }
                ((BackgroundMusicActivity)listener).showTrimDialog(path);
            }
        }
    }


    public static class MusicListPicker extends FileListBase {

        @Override
        public final void onFileSelected(String path) {
            PickerHost.Listener listener = this.listener;
            if (listener != null) {
                MusicListAdapter adapter = this.adapter;
                if (adapter != null && adapter.playingPosition > -1) {
                    adapter.player.pause();
                    adapter.setItemState(adapter.playingPosition, 2);
                }
                ((BackgroundMusicActivity)listener).showTrimDialog(path);
            }
        }

        @Override
        public final File getDownloadDir() {
            return StorageUtils.getDir(hostActivity, PathConstants.MUSIC_DIR);
        }

        @Override
        public final ArrayList<MusicItem> loadMusicList() {
            ArrayList<MusicItem> list = new ArrayList<>();
            try {
                Context context = getContext();

                String json_url = ResourceStrings.get(1006, context);
                list = (ArrayList<MusicItem>) new JsonLoader(context, "background_music.json", 0).load(json_url);
                if (list != null && list.size() > 0) {
                    File dir_download = getDownloadDir();
                    for (MusicItem item : list) {
                        String file_name = new File(item.source).getName();
                        File download_file = new File(dir_download, file_name);
                        if (download_file.exists()) {
                            item.localPath = download_file.getPath();
                        }
                    }
                }
            } catch (Throwable t) {
            }

            return list;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent(); // get intent data
        if(intent!=null){
            durationMs = intent.getLongExtra("KEY_DURATION", 0);
        }
        if(durationMs < 0){
            durationMs = 0;
        }
    }

    @Override
    public final void onPause(){
        if (trimmer != null) {
            trimmer.player.pause();
            trimmer.pausePreview();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (trimmer != null) {
            trimmer.player.release();
        }
        super.onDestroy();
    }
}
