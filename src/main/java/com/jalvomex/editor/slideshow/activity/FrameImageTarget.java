package com.jalvomex.editor.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.ImageTargetBase;
import unnamed.PermissionUtils;
import unnamed.ProgressDialogs;
import unnamed.ResourceTransition;
import unnamed.StorageUtils;
import unnamed.TaskRunnable;
import unnamed.ThreadPool;

/**
 * Target xử lý ảnh khung sau khi tải xong
 */
public final class FrameImageTarget extends ImageTargetBase {

    public final JalvoMexActivity.FrameClickListener owner;

    public FrameImageTarget(JalvoMexActivity.FrameClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        if (PermissionUtils.hasPermission(owner.activity)) {
            File imageDir = StorageUtils.getSubDir(owner.activity, ".image");
            File frameFile = new File(imageDir, "i_frame.png");
            ThreadPool.get().execute(new TaskRunnable(17, this, bitmap, frameFile));
        }
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        ProgressDialogs.getImageDialog(owner.activity).dismiss();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
