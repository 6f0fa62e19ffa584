/*
 * Plays a local video file whose path arrives in the "path" intent extra, under a toolbar titled
 * with the file name, with a banner ad and a share control. onCreate checks the path and the file,
 * inflates the layout and looks up each required child view. It then builds the player, gives it a
 * media source for the file's Uri and starts playback; if a child view is missing it throws,
 * naming that view. The player field is shared by the lifecycle methods: onPause stops playback
 * without releasing the player, and onDestroy releases it and clears the field.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewUtil;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

import unnamed.AdLayoutBinding;
import unnamed.ClickHandler;
import unnamed.DataSourceFactory;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.MediaClip;
import unnamed.NavigateBackListener;
import unnamed.VideoPlayer;
import unnamed.ViewFinder;

public class PlayVideoActivity extends SuperActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreate gets through every check, and null again after onDestroy; an early
     * finish() leaves it unset, which is why both lifecycle methods test for null.
     */
    public VideoPlayer player;

    @Override
    public final void onPause() {
        super.onPause();

        if (this.player != null) {
            try {
                // Only stops playback and keeps the player for onDestroy to release; anything
                // thrown here is ignored so onPause still completes.
                this.player.setPlayWhenReady(false);
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.player != null) {
            try {
                this.player.release();
            } catch (Throwable e) {

            }

            // Clearing the field stops later lifecycle calls from touching a player that has
            // already been released.
            this.player = null;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String path = null;
        if (null != intent)
            path = intent.getStringExtra("path");

        // A missing intent, a missing extra or an empty string each end the screen before any view
        // is built, so player stays null.
        if (null == path || (0 == path.length())) {
            finish();

            return;
        }

        File file;
        // The File is assigned inside the condition so that the same object later supplies both
        // the toolbar title and the Uri.
        if (!FileUtils.isValidFile((file = new File(path)))) {
            finish();

            return;
        }

        View view = getLayoutInflater().inflate(R.layout.activity_play_video, null, false);

        // i holds the ID being looked up; each failed lookup below overwrites it so the final
        // exception names that view, and if the ad layout itself is missing it keeps this value.
        int i = R.id.includedAdLayout;
        View layoutAd;
        if ((null != (layoutAd = ViewFinder.findChildViewById(i, view)))) {
            AdLayoutBinding binding = AdLayoutBinding.bind(layoutAd);

            PlayerView playerView;
            if (null != (playerView = (PlayerView) ViewFinder.findChildViewById(R.id.playerView, view))) {

                ShapeBarLayout shareMore;
                if (null != (shareMore = (ShapeBarLayout) ViewFinder.findChildViewById(R.id.shareMore, view))) {

                    Toolbar toolbar;
                    if (null != (toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view))) {

                        // The content view is set only after all four required children have been
                        // found.
                        setContentView((RelativeLayout) view);
                        toolbar.setTitle(file.getName());
                        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                        toolbar.setNavigationOnClickListener(new NavigateBackListener(this, 8));

                        loadBannerAd(binding.frameAdLayout, null, null);

                        VideoPlayer.Builder builder = new VideoPlayer.Builder(this);

                        // A builder may only be used once
                        ImageLoader.checkState(!builder.built);
                        // Marking the builder as built before constructing means any second build
                        // from it fails the check above.
                        builder.built = true;
                        player = new VideoPlayer(builder);
                        com.google.android.exoplayer2.source.DefaultMediaSourceFactory mediaSourceFactory =
                                new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(new DataSourceFactory(this));
                        // The Uri comes from the validated File and is wrapped in a MediaClip
                        // whose only field set here is uri.
                        Uri uri = Uri.fromFile(file);
                        MediaClip.Builder mediaBuilder = new MediaClip.Builder();
                        mediaBuilder.uri = uri;
                        player.setMediaSource(mediaSourceFactory.createMediaSource(mediaBuilder.build()));
                        player.setRepeatMode(2);
                        player.setVolume(1.0f);
                        // prepare follows setMediaSource, and because play-when-ready is then
                        // true, playback starts once the player is ready.
                        player.prepare();
                        player.setPlayWhenReady(true);

                        player.listeners.add(new PlayerEventListener());

                        playerView.setUseController(true);
                        playerView.g(playerView.f());
                        playerView.setPlayer(player);

                        // The share control's handler receives this activity and the file being
                        // played.
                        ViewUtil.setOnClickListener(shareMore, new ClickHandler(6, this, file));

                        return;
                    }

                    i = R.id.toolbar;
                } else {
                    i = R.id.shareMore;
                }
            } else {
                i = R.id.playerView;
            }
        }

        // Same failure as a generated view binding with a missing required child
        String resourceName = view.getResources().getResourceName(i);

        // For example, a layout with no toolbar reaches this point with i = R.id.toolbar, so the
        // message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
