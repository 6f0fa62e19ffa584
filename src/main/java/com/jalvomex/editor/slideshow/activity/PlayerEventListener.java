/*
 * Receives callbacks from the player built in PlayVideoActivity, which adds an instance to
 * player.listeners after starting playback. Every callback body is empty except onTimelineChanged,
 * so this listener changes no player or screen state itself; timeline changes are handed to
 * PlayerListenerDefaults along with this listener.
 */
package com.jalvomex.editor.slideshow.activity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

import unnamed.MediaClip;
import unnamed.MediaTimeline;
import unnamed.PlaybackSettings;
import unnamed.PlayerApi;
import unnamed.PlayerListenerDefaults;
import unnamed.TrackSelections;

/**
 * Declared final and has no fields, so it holds no reference to the activity or the player.
 */
public final class PlayerEventListener implements PlayerApi.Listener {


    @Override
    public final void onVisibilityChanged(boolean visible) {

    }

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {

    }


    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {

    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public final void onPlayerStateChanged(int state) {

    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onPlaybackSuppressionChanged(int state) {

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public final void onPlayWhenReadyChanged(int on, boolean flag) {

    }

    @Override
    public final void onMediaItemTransition(MediaClip mediaItem, int reason) {

    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public final void onSeekProcessed() {

    }

    @Override
    public final void onEvents(PlayerApi.Events events) {

    }

    @Override
    public final void onPositionReset() {

    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onPlayStateChanged(int on, boolean flag) {

    }

    @Override
    public final void onStaticMetadataChanged(List cues) {

    }


    @Override
    public final void onTimelineChanged(MediaTimeline timeline, int reason) {
        // Delegates to the shared default handling, passing this listener as the first argument
        // along with the unchanged timeline and reason.
        PlayerListenerDefaults.onTimelineChanged(this, timeline, reason);
    }
}
