package com.jalvomex.editor.slideshow.fragment;

import android.content.Intent;

import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;

import unnamed.DialogHelper;
import unnamed.MaterialDialog;
import unnamed.VideoItem;

/**
 * Dialog callback that opens the chosen video in PlayVideoActivity when the user confirms.
 */
public final class VideoPlayCallback extends DialogHelper.Callback {

    public final MyVideoFragment.VideoItemPlayListener listener;

    public final VideoItem item;

    public VideoPlayCallback(MyVideoFragment.VideoItemPlayListener listener, VideoItem item) {
        // An inner-class instance, so the enclosing fragment has to be bound before anything else
        // runs.
        listener.fragment.super();
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        MyVideoFragment fragment = listener.fragment;

        // Starting the activity is skipped if the fragment has already been destroyed or is no
        // longer attached.
        if (fragment.destroyed || fragment.activity == null) {
            return;
        }

        Intent intent = new Intent(listener.fragment.activity, PlayVideoActivity.class);

        intent.putExtra("path", item.file.getPath());

        fragment.startActivity(intent);
    }
}
