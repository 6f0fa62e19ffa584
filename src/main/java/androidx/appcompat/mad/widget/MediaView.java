/*
 * Shows a native ad's media as either a still image or a muted, auto-playing video. The
 * constructors inflate a layout and flip a random coin into randomChoice. A caller such as
 * NativeAdView.setMediaView then fills details, adImageView, childPlayerView, playerView and the
 * volume views before calling initPlayer. The mute and unmute listeners swap which volume view is
 * visible. PlayerEventListener falls back to the image on a player error and rewinds at the end.
 * On detach the player is released, unless adRecycler is set, in which case it is only paused.
 */
package androidx.appcompat.mad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.mad.model.NativeMAdDetails;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Random;

import unnamed.MediaDataSourceFactory;
import unnamed.MediaEntry;
import unnamed.PlaybackListenerDefaults;
import unnamed.PlaybackSettings;
import unnamed.PlaybackTimeline;
import unnamed.PlayerApi;
import unnamed.StateChecks;
import unnamed.TrackSelections;
import unnamed.VideoPlayer;

public class MediaView extends FrameLayout {
    public static final int INITIAL_VALUE = 0;
    public PlayerView playerView;
    public ImageView adImageView;
    public View childPlayerView;
    @Nullable
    public VideoPlayer player;
    public NativeMAdDetails details;
    /**
     * Drawn once per view in initLayout; when an ad has both an image and a video, NativeAdView
     * plays the video only if this is true, so about half of such views pick each.
     */
    public boolean randomChoice;
    /**
     * When true, detaching only pauses the player and keeps the instance; when false, detaching
     * releases it and clears the field.
     */
    public boolean adRecycler;
    //Ui
    public View volumeUpView;
    public View volumeOffView;
    //Listeners
    public final OnClickListener muteClickListener = new OnClickListener() {
        @Override
        public final void onClick(final View view) {
            final VideoPlayer mPlayer = player;
            if (mPlayer != null) {
                try {
                    mPlayer.setVolume(0f);
                    view.setVisibility(View.GONE);
                    volumeOffView.setVisibility(View.VISIBLE);
                } catch (final Throwable ignore) {
                }
            }
        }
    };
    /**
     * Mirror of the mute listener, attached to volumeOffView: it restores full volume 1f and
     * brings volumeUpView back.
     */
    public final OnClickListener unmuteClickListener = new OnClickListener() {
        @Override
        public final void onClick(final View view) {
            final VideoPlayer mPlayer = player;
            if (mPlayer != null) {
                try {
                    mPlayer.setVolume(1f);
                    view.setVisibility(View.GONE);
                    volumeUpView.setVisibility(View.VISIBLE);
                } catch (final Throwable ignore) {
                }
            }
        }
    };

    /**
     * Uses mad_media_view when there are no attributes or the attribute is absent. The TypedArray
     * is recycled after the lookup even if reading throws, because the catch swallows the error
     * first.
     */
    public final void initLayout(Context context, AttributeSet attrs) {
        int layoutId = R.layout.mad_media_view;
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediaView);
            try {
                layoutId = typedArray.getResourceId(R.styleable.MediaView_ad_media_view_layout_id, layoutId);
            } catch (final Throwable ignore) {
            }
            typedArray.recycle();
        }
        // Inflates into this view itself, so the layout's ids are found by calling findViewById on
        // the MediaView.
        inflate(context, layoutId, this);
        randomChoice = new Random().nextBoolean();
    }

    /**
     * Needs playerView and details set first; a null in either throws inside the try and reaches
     * the catch, which shows the image instead. A second call reuses the existing player and only
     * replaces its media source.
     */
    public final void initPlayer() {
        try {
            final Context context = getContext();
            if (player == null) {
                final VideoPlayer.Builder builder = new VideoPlayer.Builder(context);
                // a builder may only build one player
                StateChecks.checkState(!builder.built);
                // Marking the builder as used makes any later build from it fail the check above.
                builder.built = true;
                player = new VideoPlayer(builder);
                // Registered only when the player is created, so repeated initPlayer calls don't
                // stack listeners.
                player.listeners.add(new PlayerEventListener());
            }
            // Keeps the last shown frame on screen when the player is reset, instead of blanking
            // the view.
            playerView.setKeepContentOnPlayerReset(true);
            playerView.setPlayer(player);
            final DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(new MediaDataSourceFactory(context));
            final String videoUrl = details.videoUrl;
            final MediaEntry.Builder entryBuilder = new MediaEntry.Builder();
            // A null videoUrl is passed on as a null uri rather than parsed, since Uri.parse does
            // not accept null.
            entryBuilder.uri = videoUrl == null ? null : Uri.parse(videoUrl);
            player.setMediaSource(mediaSourceFactory.createMediaSource(entryBuilder.build()));
            // Playback starts muted, the same state the mute listener sets.
            player.setVolume(0f);
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (final Throwable ex) {
            // Any failure during setup falls back to the still image by reversing the two
            // visibilities NativeAdView set before calling here.
            if (adImageView != null && childPlayerView != null) {
                try {
                    adImageView.setVisibility(View.VISIBLE);
                    childPlayerView.setVisibility(View.GONE);
                } catch (final Throwable ignore) {
                }
            }
        }
    }

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context, attrs);
    }

    /**
     * Returns 0 when there is no player or the query throws, so a 0 does not tell the start of the
     * video apart from no playback.
     */
    public long getPositionMs() {
        try {
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (final Throwable ignore) {
        }
        return 0L;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is cleared after release so that a later initPlayer builds a fresh player
        // instead of using a released one.
        if (!adRecycler) {
            if (player != null) {
                try {
                    player.release();
                } catch (final Throwable ignore) {
                }
                player = null;
            }
        } else {
            try {
                // Recycled views keep their player and only stop it; a player that is already
                // paused is left untouched.
                if (player != null && player.isPlaying()) {
                    player.setPlayWhenReady(false);
                }
            } catch (final Throwable ignore) {
            }
        }
    }


    /**
     * Registered once for each created player; only the error, playback-state and timeline
     * callbacks do any work.
     */
    public final class PlayerEventListener implements PlayerApi.PlaybackListener {
        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            // Same image fallback as the catch in initPlayer, here for errors that arrive during
            // playback rather than during setup.
            if (adImageView != null && childPlayerView != null) {
                try {
                    adImageView.setVisibility(View.VISIBLE);
                    childPlayerView.setVisibility(View.GONE);
                } catch (final Throwable ignore) {
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(final int state) {
            // 4: playback reached the end, pause and rewind
            if (4 == state) {
                try {
                    player.setPlayWhenReady(false);
                    // Seeking to position 0 of the current window with playWhenReady off leaves
                    // the video stopped at its start until play is requested again.
                    player.seekTo(player.getCurrentWindowIndex(), 0);
                } catch (final Throwable ignore) {
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(final int reason, final boolean playWhenReady) {

        }

        @Override
        public void onPlaybackParametersChanged(final PlaybackSettings playbackParameters) {

        }

        @Override
        public void onTimelineChanged(final PlaybackTimeline timeline, final int reason) {
            // Timeline changes go to the shared default handling.
            PlaybackListenerDefaults.onTimelineChanged(this, timeline, reason);
        }

        @Override
        public void onMediaItemTransition(final MediaEntry mediaItem, final int reason) {

        }

        @Override
        public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelections trackSelections) {

        }

        @Override
        public void onLoadingChanged(final boolean isLoading) {

        }

        @Override
        public void onIsPlayingChanged(final boolean isPlaying) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onCues(final List cues) {

        }

        @Override
        public void onRepeatModeChanged(final int repeatMode) {

        }

        @Override
        public void onPlaybackSuppressed(final int reason, final boolean cause) {

        }

        @Override
        public void onSeekStarted() {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeChanged(final int shuffleModeEnabled) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onAudioSessionIdChanged(final int audioSessionId) {

        }

        @Override
        public void onEvents(final PlayerApi.EventSet events) {

        }

        @Override
        public void onAvailableCommandsChanged() {

        }
    }

    public void setAdRecycler(final boolean adRecycler) {
        this.adRecycler = adRecycler;
    }

    /**
     * Overridden so that clicks go to the image view rather than to the frame. If adImageView is
     * still null, the listener is dropped, and the video area never receives it.
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        if (adImageView != null) {
            adImageView.setOnClickListener(onClickListener);
        }
    }
}
