/*
 * Shows download rows and previews a file already on disk with one player shared by all rows. play
 * records the row in playingPosition and playingState, and setItemState redraws it and starts or
 * stops ProgressUpdater, which redraws the playing row each second while playingState stays 1.
 * onBindItem derives the play / pause buttons and the elapsed / total time from those two fields,
 * so a state change shows only after refreshItem.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.mediapicker.widget.WaveView;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

/**
 * Rows of a download list (mp_simple_audio_item): the title, and for files already on disk a
 * play / pause button that previews the file with one shared player. Row states: 0 idle,
 * 1 playing, 2 paused.
 */
public class DownloadItemAdapter extends RecyclerAdapterBase<DownloadItem> {
    /**
     * One instance for the whole list; playingPosition tells which row's file it holds.
     */
    public final MediaPlayerWrapper player = new MediaPlayerWrapper();
    public final ProgressUpdater updater = new ProgressUpdater();
    /** Row of the file in the player, or -1. */
    public int playingPosition = -1;
    /** State of the row at playingPosition. */
    public int playingState;

    public DownloadItemAdapter(Context context) {
        super(context);
    }

    /** Sets the state of a row (2 = paused) and redraws it; the updater runs only while playing. */
    public void setItemState(int position, int state) {
        // State is kept only for the playing row; other rows are redrawn but nothing is stored for
        // them.
        if (position == playingPosition) {
            playingState = state;
        }
        // Any state other than 1 stops the once-a-second redraws.
        if (state == 1) {
            updater.start();
        } else {
            updater.cancel();
        }
        refreshItem(position);
    }

    public final void play(int position) {
        DownloadItem item = getItem(position);
        // Rows without a localPath, or whose file is gone, cannot be previewed, so the call does
        // nothing.
        if (item == null || TextUtils.isEmpty(item.localPath) || !new File(item.localPath).exists()) {
            return;
        }
        // A different row, or a player with no MediaPlayer, needs the file loaded; otherwise the
        // same row resumes after a pause.
        if (position != playingPosition || player.mediaPlayer == null) {
            int old = playingPosition;
            playingPosition = position;
            playingState = 0;
            // The previous row is redrawn so its pause button turns back into play; old is -1 when
            // no row was playing.
            refreshItem(old);
            player.prepare(item.localPath);
            player.pendingStart = true;
        } else {
            player.start();
        }
        setItemState(position, 1);
    }

    @Override
    public BaseViewHolder onCreateItem(RecyclerView parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.mp_simple_audio_item, parent, false));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        DownloadItem item = getItem(position);
        if (!(holder instanceof ItemHolder) || item == null) {
            return;
        }
        ItemHolder row = (ItemHolder) holder;
        boolean local = !TextUtils.isEmpty(item.localPath);
        // A row counts as playing only when it is the player's row and its state is 1; a paused
        // row shows play again.
        boolean playing = position == playingPosition && playingState == 1;
        row.nameView.setText(item.title);
        row.checkBox.setVisibility(View.GONE);
        row.playButton.setVisibility(local && !playing ? View.VISIBLE : View.GONE);
        row.pauseButton.setVisibility(local && playing ? View.VISIBLE : View.GONE);
        if (row.waveView instanceof WaveView) {
            ((WaveView) row.waveView).setPlaying(playing);
        }
        String time = "";
        MediaPlayer mediaPlayer = player.mediaPlayer;
        // Time is shown only once the player is prepared, e.g. 75 s of 200 s reads "01:15 /
        // 03:20"; otherwise the text stays empty.
        if (position == playingPosition && mediaPlayer != null && player.isPrepared) {
            try {
                time = DateUtils.formatElapsedTime(mediaPlayer.getCurrentPosition() / 1000) + " / "
                        + DateUtils.formatElapsedTime(mediaPlayer.getDuration() / 1000);
            } catch (Throwable ignored) {
            }
        }
        row.durationView.setText(time);
        // Listeners are set anew on every bind, so a recycled holder acts on the row it now shows.
        final int at = position;
        row.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(at);
            }
        });
        row.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playingPosition is kept, so pressing play on this row again resumes instead of
                // reloading.
                player.pause();
                setItemState(at, 2);
            }
        });
    }

    public static final class ItemHolder extends BaseViewHolder {
        public final View playButton;
        public final View pauseButton;
        public final TextView nameView;
        public final TextView durationView;
        public final View waveView;
        public final View checkBox;

        public ItemHolder(View view) {
            super(view);
            playButton = view.findViewById(R.id.mp_play);
            pauseButton = view.findViewById(R.id.mp_pause);
            nameView = view.findViewById(R.id.mp_name);
            durationView = view.findViewById(R.id.mp_duration);
            waveView = view.findViewById(R.id.mp_wave_view);
            checkBox = view.findViewById(R.id.mp_checkbox);
        }
    }

    /** Redraws the playing row once a second so its time follows the player. */
    public final class ProgressUpdater implements Runnable {
        /**
         * Tied to the main looper, so refreshItem runs on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void start() {
            // Removing first leaves at most one pending run, so repeated start calls do not speed
            // up the redraws.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000L);
        }

        public void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // The loop stops by itself once no row is playing, even without cancel.
            if (playingPosition > -1 && playingState == 1) {
                refreshItem(playingPosition);
                handler.postDelayed(this, 1000L);
            }
        }
    }
}
