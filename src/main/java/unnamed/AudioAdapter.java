/*
 * Shows the media picker's audio rows and previews one row at a time through the inherited player.
 * A tap on a row goes to onItemTapped, play starts a preview and pause stops it. playingPosition
 * marks the previewed row and is -1 when none is. Every play-state change is sent with payload 2,
 * so only the play, pause and wave views are redrawn, not the whole row.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mediapicker.widget.WaveView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Audio list of the media picker (mp_simple_audio_item rows). The play and pause buttons preview
 * a row; payload 2 redraws only the play state of a row.
 */
public class AudioAdapter extends MediaAdapter {
    public static final int PAYLOAD_PLAY_STATE = 2;

    public AudioAdapter(Activity activity, RequestManager requestManager, RequestOptions requestOptions) {
        super(activity, requestManager, requestOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AudioHolder holder = new AudioHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp_simple_audio_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives NO_POSITION while the row is being removed or rebound,
                // so such taps are ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemTapped(position, view);
                }
            }
        });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPreview(holder.getAdapterPosition());
            }
        });
        holder.pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPreview();
            }
        });
        return holder;
    }

    public final void startPreview(final int position) {
        MediaItem item = getItem(position);
        if (item == null || item.path == null) {
            return;
        }
        // Stops any current preview first, which redraws the previously playing row back to its
        // play button.
        stopPreview();
        try {
            // The completion listener resets the state when the clip ends, so the row flips back
            // without a tap.
            player.play(item.path, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPreview();
                }
            });
            // Set only after play returns without throwing; on a failure the player is released,
            // and playingPosition stays -1 from stopPreview.
            playingPosition = position;
        } catch (Throwable ignored) {
            player.release();
        }
        // Notified in both cases, so a failed start redraws the row as not playing.
        notifyItemChanged(position, PAYLOAD_PLAY_STATE);
    }

    public final void stopPreview() {
        // Read before the reset so the row that was playing can still be redrawn.
        int position = playingPosition;
        player.stop();
        playingPosition = -1;
        if (position > -1) {
            notifyItemChanged(position, PAYLOAD_PLAY_STATE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; any payload on an AudioHolder refreshes only
        // the play state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof AudioHolder) {
            bindPlayState((AudioHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaItem item = getItem(position);
        if (!(viewHolder instanceof AudioHolder) || item == null) {
            return;
        }
        AudioHolder holder = (AudioHolder) viewHolder;
        // Shows the last path segment, so "/sdcard/Music/a.mp3" gives "a.mp3"; a zero or negative
        // duration leaves the field blank.
        holder.name.setText(item.path != null ? new File(item.path).getName() : "");
        holder.duration.setText(item.duration > 0 ? formatDuration(item.duration) : "");
        requestManager.load(item).apply(requestOptions).into(holder.cover);
        holder.checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(isSelected(item));
        bindPlayState(holder, position);
    }

    public final void bindPlayState(AudioHolder holder, int position) {
        // Both conditions are needed: a row counts as playing only while it is the marked row and
        // the player still reports playback.
        boolean playing = position == playingPosition && player.isPlaying();
        holder.play.setVisibility(playing ? View.GONE : View.VISIBLE);
        holder.pause.setVisibility(playing ? View.VISIBLE : View.GONE);
        holder.wave.setPlaying(playing);
        holder.wave.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** "m:ss" for a duration in milliseconds. */
    public static String formatDuration(long durationMs) {
        // Integer division drops the remainders: 125500 ms gives 125 s, shown as "2:05", and 59999
        // ms gives "0:59".
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * View references of one mp_simple_audio_item row, looked up once when the holder is created.
     */
    public static final class AudioHolder extends RecyclerView.ViewHolder {
        public final ImageView play;
        public final ImageView pause;
        public final ImageView cover;
        public final TextView name;
        public final TextView duration;
        public final WaveView wave;
        public final CheckBox checkBox;

        public AudioHolder(View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.mp_play);
            pause = itemView.findViewById(R.id.mp_pause);
            cover = itemView.findViewById(R.id.mp_cover);
            name = itemView.findViewById(R.id.mp_name);
            duration = itemView.findViewById(R.id.mp_duration);
            wave = itemView.findViewById(R.id.mp_wave_view);
            checkBox = itemView.findViewById(R.id.mp_checkbox);
            // The row handles taps; the box only shows the state.
            checkBox.setClickable(false);
        }
    }
}
