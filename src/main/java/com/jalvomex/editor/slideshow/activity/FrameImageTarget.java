/*
 * Receives a bitmap loaded by Glide and, only when PermissionUtils reports the activity's
 * permission, writes it as a PNG at quality 100 named i_frame.png in the ".image" folder on a
 * TaskRunner thread. It then posts the outcome back to the UI thread through ShowKeyboardRunnable
 * with code 4.
 */
package com.jalvomex.editor.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.LoadingDialog;
import unnamed.PermissionUtils;
import unnamed.ShowKeyboardRunnable;
import unnamed.StorageUtils;
import unnamed.TaskRunner;

/**
 * Target xử lý ảnh khung sau khi tải xong
 */
public final class FrameImageTarget extends CustomTarget<Bitmap> {

    public final JalvoMexActivity.FrameClickListener owner;

    public FrameImageTarget(JalvoMexActivity.FrameClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Without the permission nothing is written and nothing is posted back from this method.
        if (PermissionUtils.hasPermission(owner.activity)) {
            File imageDir = StorageUtils.getSubDir(owner.activity, ".image");
            final File frameFile = new File(imageDir, "i_frame.png");
            // The png is written off the main thread; the result is handled on it (ShowKeyboardRunnable 4).
            TaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // saved stays null when compress returns false or anything is thrown, so the
                    // UI side receives null for those cases rather than the file.
                    File saved = null;
                    try (FileOutputStream os = new FileOutputStream(frameFile)) {
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                            saved = frameFile;
                        }
                    } catch (Throwable ignored) {
                    }
                    // Runs after try-with-resources has closed the stream, so a non-null file has
                    // been fully written and closed.
                    owner.activity.runOnUiThread(new ShowKeyboardRunnable(4, FrameImageTarget.this, saved));
                }
            });
        }
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        // On failure no file step runs, so only the loading dialog is closed here.
        LoadingDialog.from(owner.activity).dismiss();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
