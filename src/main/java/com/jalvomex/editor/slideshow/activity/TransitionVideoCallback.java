package com.jalvomex.editor.slideshow.activity;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.io.File;

import unnamed.EditorSession;
import unnamed.FileUtils;
import unnamed.ProgressDialogs;
import unnamed.ProjectSettings;
import unnamed.ToastUtils;

/**
 * Callback download transition
 */
public final class TransitionVideoCallback implements JalvoMexActivity.MediaCallback {

    public final JalvoMexActivity activity;

    public TransitionVideoCallback(JalvoMexActivity owner) {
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
            EditorSession session = activity.projectManager;
            String path = result.getPath();
            session.transitionChanged = true;
            session.transitionSettings = new ProjectSettings();
            session.transitionPath = path;
            if (activity.transitionView != null) activity.transitionView.refreshCurrentTab();
            if (activity.binding != null && !((PreviewVideoView) activity.binding.previewView).isPlaying()) {
                ((PreviewVideoView) activity.binding.previewView).reset();
            }
        }
    }
}
