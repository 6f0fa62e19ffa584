/*
 * Drives one looping MediaPlayer and records a numeric state: prepare sets 3, start sets 1, pause
 * and completion set 2, and release or a failed prepare set 0. prepare creates or resets the
 * player and prepares it asynchronously. onPrepared marks the player ready, starts it if
 * pendingStart is set and forwards to preparedListener; start has no effect before that. Player
 * exceptions are caught and ignored, but a failed prepare and player errors reach errorListener.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaPlayerWrapper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    public int state = 0;
    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnErrorListener errorListener;
    public String dataSource;
    public boolean isPrepared;
    public boolean pendingStart;

    public MediaPlayerWrapper() {
    }

    public final void start() {
        try {
            // Does nothing until onPrepared has run; any exception from the player is swallowed,
            // and state stays as it was.
            if (this.mediaPlayer != null && this.isPrepared) {
                this.mediaPlayer.start();
                this.state = 1;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        this.isPrepared = true;
        if (this.pendingStart) {
            this.start();
        }

        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(mediaplayer);
        }
    }

    public final void prepare(String dataSource) {
        try {
            this.state = 3;
            this.pendingStart = false;
            // First use creates a looping player with this object as its prepared, error and
            // completion listener. Later calls reset the existing player, which MediaPlayer
            // requires before a new data source is set.
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnErrorListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
            } else {
                try {
                    this.mediaPlayer.reset();
                } catch (Throwable ignored) {
                }

                this.isPrepared = false;
                this.state = 3;
            }

            this.dataSource = dataSource;
            this.mediaPlayer.setDataSource(dataSource);
            this.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            this.release();
            this.mediaPlayer = null;
            this.state = 0;
            if (this.errorListener != null) {
                this.errorListener.onError(null, 1, -1004);
            }
        }
    }

    public final void pause() {
        if (this.mediaPlayer != null) {
            try {
                // Only a playing player is paused, so state 2 set here means playback really
                // stopped.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.state = 2;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final void release() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.release();
            } catch (Throwable ignored) {
            }

            // The fields are cleared even when release() throws.
            this.mediaPlayer = null;
            this.isPrepared = false;
            this.state = 0;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.state = 2;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.isPrepared = false;
        if (this.errorListener != null) {
            this.errorListener.onError(mediaPlayer, what, extra);
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }
}
