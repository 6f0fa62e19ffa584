package unnamed;

import android.media.MediaPlayer;

import com.android.appsupport.mediatimeline.TimelineVideoSeekBar;

/**
 * Tick of the trim dialog's preview: moves the position line with the player and keeps playback
 * inside the selected range, jumping back to the start when it leaves it.
 */
public final class TrimPlaybackCallback {
    public final AudioTrimController controller;

    public TrimPlaybackCallback(AudioTrimController controller) {
        this.controller = controller;
    }

    public void onTick(long elapsed) {
        MediaPlayer mediaPlayer = controller.player.mediaPlayer;
        if (mediaPlayer == null || !controller.player.isPrepared) {
            return;
        }
        TimelineVideoSeekBar seekBar = controller.binding.seekBar;
        try {
            long position = mediaPlayer.getCurrentPosition();
            long startMs = seekBar.getStartMs();
            long endMs = seekBar.getEndMs();
            if (endMs > startMs && (position < startMs || position >= endMs)) {
                mediaPlayer.seekTo((int) startMs);
                position = startMs;
            }
            seekBar.setPositionMs(position);
        } catch (Throwable ignored) {
        }
    }
}
