// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: SimpleExoPlayer, here a small player over android.media.MediaPlayer.
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one media source. Listeners of type PlayerEvents.Listener (and its PlayerApi forms) are told
 * of state changes: 2 buffering, 3 ready, 4 ended; and of errors.
 */
public class VideoPlayer {
    private static final String TAG = "VideoPlayer";

    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public Surface surface;

    private final Context context;
    private final Looper looper;
    private MediaPlayer mediaPlayer;
    private MediaSource mediaSource;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private int repeatMode;
    private float volume = 1f;
    private long pendingSeekMs;
    private int surfaceWidth;
    private int surfaceHeight;
    private SurfaceHolder surfaceHolder;
    private VideoSizeListener videoSizeListener;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurfaceInternal(holder.getSurface(), false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            notifySurfaceSizeChanged(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurfaceInternal(null, false);
            notifySurfaceSizeChanged(0, 0);
        }
    };

    public VideoPlayer(Builder builder) {
        this.context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        Looper myLooper = Looper.myLooper();
        this.looper = myLooper != null ? myLooper : Looper.getMainLooper();
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void prepare() {
        releasePlayer();
        if (mediaSource == null || mediaSource.uri == null) {
            reportError(new ExoPlaybackException("No media to play", null));
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) return;
            prepared = true;
            if (pendingSeekMs > 0) mp.seekTo((int) pendingSeekMs);
            notifyState(3);
            applyPlayWhenReady();
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer || repeatMode != 0) return;
            updatePlaying(false);
            notifyState(4);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                reportError(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            }
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (Object l : listeners) {
                    if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onRenderedFirstFrame();
                }
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (videoSizeListener != null) videoSizeListener.onVideoSizeChanged(width, height);
        });
        try {
            player.setDataSource(context, mediaSource.uri);
            player.setLooping(repeatMode != 0);
            player.setVolume(volume, volume);
            if (surface != null) player.setSurface(surface);
            notifyState(2);
            player.prepareAsync();
        } catch (Exception e) {
            reportError(new ExoPlaybackException("Cannot open " + mediaSource.uri, e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (Object l : listeners) {
                if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onPlayWhenReadyChanged(1, playWhenReady);
            }
        }
        applyPlayWhenReady();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != 0);
        // Listeners hear of every call here, even when the mode is unchanged, unlike ExoPlayer,
        // which notifies only when the repeat mode actually changes.
        for (Object l : listeners) {
            if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onRepeatModeChanged(repeatMode);
        }
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (mediaPlayer != null) mediaPlayer.setVolume(this.volume, this.volume);
    }

    /** There is only one window, so the window index is ignored. */
    public void seekTo(int windowIndex, long positionMs) {
        pendingSeekMs = Math.max(0L, positionMs);
        if (prepared && mediaPlayer != null) mediaPlayer.seekTo((int) pendingSeekMs);
    }

    public int getCurrentWindowIndex() {
        // Always 0 in this stub, since it plays a single window, where ExoPlayer returns the index
        // of the window being played.
        return 0;
    }

    public long getCurrentPosition() {
        if (prepared && mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return pendingSeekMs;
    }

    /** Duration in ms, 0 until prepared. */
    public long getDuration() {
        // Before prepare this stub returns 0, while ExoPlayer reports C.TIME_UNSET when the
        // duration is not known.
        if (prepared && mediaPlayer != null) return Math.max(0, mediaPlayer.getDuration());
        return 0L;
    }

    public void release() {
        removeSurfaceCallbacks();
        releasePlayer();
    }

    /** Warns when called off the thread the player was built on. */
    public void checkThread() {
        if (Looper.myLooper() != looper) {
            Log.w(TAG, "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }

    /** Shows the video on the holder's surface while it exists. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        removeSurfaceCallbacks();
        surfaceHolder = holder;
        if (holder == null) {
            setSurfaceInternal(null, false);
            return;
        }
        holder.addCallback(surfaceCallback);
        Surface current = holder.getSurface();
        setSurfaceInternal(current != null && current.isValid() ? current : null, false);
    }

    public void removeSurfaceCallbacks() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    /**
     * The ownsSurface flag is ignored here, whereas ExoPlayer releases a surface it owns once that
     * surface is replaced or the player is released.
     */
    public void setSurfaceInternal(Surface surface, boolean ownsSurface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // released or in the error state
            }
        }
    }

    /** Records the size of the video surface; 0x0 when it goes away. */
    public void notifySurfaceSizeChanged(int width, int height) {
        // This stub only stores the size, while ExoPlayer also tells its video listeners when the
        // surface size changes.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /** Set by the player view to fit its surface to the video's aspect ratio. */
    public void setVideoSizeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    private void applyPlayWhenReady() {
        if (!prepared || mediaPlayer == null) return;
        try {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            reportError(new ExoPlaybackException("Playback failed", e));
            return;
        }
        updatePlaying(playWhenReady);
    }

    private void updatePlaying(boolean nowPlaying) {
        if (playing == nowPlaying) return;
        playing = nowPlaying;
        for (Object l : listeners) {
            if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onIsPlayingChanged(nowPlaying);
        }
    }

    private void notifyState(int state) {
        for (Object l : listeners) {
            if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onPlaybackStateChanged(state);
        }
    }

    private void reportError(ExoPlaybackException error) {
        Log.w(TAG, error.getMessage(), error.getCause());
        releasePlayer();
        notifyState(1);
        // Reported on the player's thread after the current call returns, as ExoPlayer does.
        new Handler(looper).post(() -> {
            for (Object l : listeners) {
                if (l instanceof PlayerEvents.Listener) ((PlayerEvents.Listener) l).onPlayerError(error);
            }
        });
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        updatePlaying(false);
        if (player != null) player.release();
    }

    public static final class Builder {
        public final Context context;
        public boolean built;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
