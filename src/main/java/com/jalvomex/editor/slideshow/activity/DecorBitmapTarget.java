/*
 * Takes the bitmap Glide decodes for a picked sticker and passes it, with the owning activity and
 * a PermissionResultCallback wrapping this target, to a DecorRunnable on the shared AppExecutors
 * pool. If the load fails, it only dismisses the activity's loading dialog.
 */
package com.jalvomex.editor.slideshow.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import unnamed.AppExecutors;
import unnamed.DecorRunnable;
import unnamed.LoadingDialog;
import unnamed.PermissionResultCallback;

public final class DecorBitmapTarget extends CustomTarget<Bitmap> {

    public final VideoDecorActivity activity;

    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public final void onResourceReady(final Bitmap o, final Transition<? super Bitmap> transition) {
        final Bitmap bitmap = o;
        final VideoDecorActivity activity = this.activity;
        final PermissionResultCallback callback = new PermissionResultCallback(this);
        // The bitmap goes to an executor thread, not the main thread. The runnable gets the
        // activity and the callback directly, so no field of this target changes.
        AppExecutors.getInstance().execute(new DecorRunnable(14, activity, bitmap, callback));
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
        // VideoDecorActivity shows this dialog just before starting the Glide load, so on failure
        // this is the only place it is closed.
        LoadingDialog.from(this.activity).dismiss();
    }

    public DecorBitmapTarget(final VideoDecorActivity activity) {
        super();
        this.activity = activity;
    }
}
