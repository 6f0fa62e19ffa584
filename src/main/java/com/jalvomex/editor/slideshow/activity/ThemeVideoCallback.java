/*
 * Handles theme-pack download events for the activity. It shows the loading dialog at start,
 * forwards percentages to it and shows an error toast in onFinish. On save it dismisses the dialog
 * and, if the unpacked folder exists, sets it as the project's theme, refreshes the theme view,
 * resets an idle preview and loads the theme's background music.
 */
package com.jalvomex.editor.slideshow.activity;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

import unnamed.FileUtils;
import unnamed.LoadingDialog;
import unnamed.ToastUtils;

/**
 * Callback download theme
 */
public final class ThemeVideoCallback implements JalvoMexActivity.MediaCallback {

    public final JalvoMexActivity activity;

    public ThemeVideoCallback(JalvoMexActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onFinish() {
        ToastUtils.show(R.string.toast_download_error, activity);
    }

    @Override
    public final void onStart() {
        LoadingDialog.from(activity).show();
    }

    @Override
    public final void onProgress(int progress) {
        LoadingDialog.from(activity).setProgress(progress);
    }

    @Override
    public final void onSaved(File result) {
        LoadingDialog.from(activity).dismiss();
        if (FileUtils.exists(result)) { // the unpacked folder
            activity.projectManager.setThemePath(result.getPath());
            if (activity.themeView != null) activity.themeView.refreshSelectedPage();
            // The null checks cover views that are not yet created; only a preview that is not
            // playing gets reset.
            if (activity.binding != null && !activity.binding.previewVideo.isPlaying()) {
                activity.binding.previewVideo.reset();
            }
            activity.loadBackgroundMusic(result);
        }
    }
}
