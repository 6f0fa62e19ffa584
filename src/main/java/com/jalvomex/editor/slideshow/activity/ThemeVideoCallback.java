package com.jalvomex.editor.slideshow.activity;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.io.File;

import unnamed.FileUtils;
import unnamed.ProgressDialogs;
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
        ProgressDialogs.get(activity).show();
    }

    @Override
    public final void onProgress(int progress) {
        ProgressDialogs.get(activity).setProgress(progress);
    }

    @Override
    public final void onSaved(File result) {
        ProgressDialogs.get(activity).dismiss();
        if (FileUtils.isValid(result)) {
            activity.projectManager.setOutputPath(result.getPath());
            if (activity.themeView != null) activity.themeView.refreshSelectedPage();
            if (activity.binding != null && !((PreviewVideoView) activity.binding.previewView).isPlaying()) {
                ((PreviewVideoView) activity.binding.previewView).reset();
            }
            activity.loadBackgroundMusic(result);
        }
    }
}
