package unnamed;

import android.media.MediaPlayer;

/**
 * The preview's background music: one looping MediaPlayer. Calls on the player are guarded by
 * prepared, since MediaPlayer throws before preparation.
 */
public final class AudioPlayer {
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public String audioPath;
    public MediaPlayer.OnPreparedListener listener;

    /** Prepares path asynchronously; the listener hears when it is ready. */
    public void load(String path) {
        audioPath = path;
        prepared = false;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(player -> {
                prepared = true;
                if (listener != null) {
                    listener.onPrepared(player);
                }
            });
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Throwable ignored) {
            prepared = false;
        }
    }

    public void play() {
        if (mediaPlayer != null && prepared) {
            try {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
