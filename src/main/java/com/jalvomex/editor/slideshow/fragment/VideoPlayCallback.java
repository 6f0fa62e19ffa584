/*
 * Keeps the fragment and the video chosen there; when the ad is dismissed it starts
 * PlayVideoActivity with the video file's path under "path", unless the fragment has been
 * destroyed or has no activity.
 */
package com.jalvomex.editor.slideshow.fragment;

import android.content.Intent;

import com.jalvomex.editor.slideshow.activity.PlayVideoActivity;

import unnamed.AdFragment;
import unnamed.AdNetwork;
import unnamed.VideoItem;

/**
 * Ad callback that opens the chosen video in PlayVideoActivity once the ad step is over.
 */
public final class VideoPlayCallback extends AdFragment.AdCallback {

    public final MyVideoFragment fragment;

    public final VideoItem item;

    public VideoPlayCallback(MyVideoFragment fragment, VideoItem item) {
        // AdCallback is an inner class of AdFragment, so it has to be built on an enclosing
        // fragment instance, here the one passed in.
        fragment.super();
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onAdDismissed(AdNetwork network) {

        if (fragment.destroyed || fragment.activity == null) {
            return;
        }

        Intent intent = new Intent(fragment.activity, PlayVideoActivity.class);

        intent.putExtra("path", item.file.getPath());

        fragment.startActivity(intent);
    }
}
