/*
 * Handles transition-pack download events with the same dialog and toast steps as the theme
 * handler. On save, it records the unpacked folder in the EditorSession's three cache fields
 * instead of setting a theme. It then refreshes the transition tab and resets an idle preview.
 */
package com.jalvomex.editor.slideshow.activity;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

import unnamed.EditorSession;
import unnamed.FileUtils;
import unnamed.LoadingDialog;
import unnamed.FileCountBadgeDrawer;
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
            EditorSession session = activity.projectManager;
            String path = result.getPath();
            // The flag, a fresh FileCountBadgeDrawer and the folder path as key are set together.
            // Any object held for an earlier key is replaced.
            session.cacheValid = true;
            session.cacheData = new FileCountBadgeDrawer();
            session.cacheKey = path;
            // The tab refresh runs after the session is updated, so it sees the new path.
            if (activity.transitionView != null) activity.transitionView.refreshCurrentTab();
            if (activity.binding != null && !activity.binding.previewVideo.isPlaying()) {
                activity.binding.previewVideo.reset();
            }
        }
    }
}
