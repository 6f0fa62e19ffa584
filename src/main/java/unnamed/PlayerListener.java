package unnamed;

import android.media.MediaPlayer;

import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

/** Starts the preview's music once it is prepared, at the preview's position, if it plays. */
public final class PlayerListener implements MediaPlayer.OnPreparedListener {
    public final PreviewVideoView view;

    public PlayerListener(PreviewVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (view.playing) {
            view.seekAudio();
            view.audioPlayer.play();
        }
    }
}
