/*
 * Shows audio files in a RecyclerView list with a cover, title, duration and an optional selection
 * checkbox, and plays one row at a time in place. The playing row index is kept in
 * selectedPosition. Play and pause clicks drive the shared player and then refresh the old and new
 * rows. Refreshes that carry a payload only re-run updateItemState. While audio plays, a
 * PlaybackTicker reposts itself every 500 ms and refreshes the selected row, so its progress
 * follows the player. Detaching or stopping halts the ticker, and stopping also releases the
 * player.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mediapicker.widget.SoundItemLayout;
import androidx.appcompat.mediapicker.widget.WaveView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.List;

public final class AudioPickerAdapter extends BaseAudioAdapter {

  public static final class AudioViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {

    public ImageView playButton, pauseButton, coverImage;
    public TextView nameView, durationView;
    public WaveView waveView;
    public CheckBox checkBox;

    public AudioViewHolder(View view) {
      super(view);

      playButton = view.findViewById(R.id.mp_play);
      pauseButton = view.findViewById(R.id.mp_pause);
      coverImage = view.findViewById(R.id.mp_cover);
      nameView = view.findViewById(R.id.mp_name);
      durationView = view.findViewById(R.id.mp_duration);
      waveView = view.findViewById(R.id.mp_wave_view);
      checkBox = view.findViewById(R.id.mp_checkbox);
    }
  }

  /**
   * Each tick refreshes only the selected row, with payload 3. Errors from that refresh are
   * swallowed, and the next tick is already queued by then.
   */
  public final PlaybackTicker ticker =
      new PlaybackTicker(
          new PlaybackTicker.TickListener() {

            @Override
            public final void onTick() {
              try {
                notifyStateChanged(selectedPosition, 3);
              } catch (Throwable e) {
                // no-op
              }
            }
          });
  /**
   * Translucent tints made from the theme's colorPrimary in the constructor. progressColor fills
   * the row's progress and highlightColor is the selected row's background.
   */
  public int progressColor;
  public int highlightColor;

  @Override
  public final void onDetach() {
    super.onDetach();
    ticker.stop();
  }

  public AudioPickerAdapter(
      Context context, AudioItemProvider itemProvider, SelectionModel selectionModel) {
    super(context, itemProvider, selectionModel);

    // Playback starts only once preparation completes. Calling handleMessage directly runs the
    // first tick at once and schedules the ones after it.
    player.preparedListener =
        new MediaPlayer.OnPreparedListener() {

          @Override
          public final void onPrepared(MediaPlayer mediaPlayer) {
            // Allow the player start
            player.start();

            // Post ticker message to monitor the audio track progress
            ticker.ticking = true;
            ticker.handleMessage(new Message());
          }
        };

    // On a player error the player is released, ticking stops and the selected row is redrawn. The
    // listener returns true, reporting the error as handled.
    player.errorListener =
        new MediaPlayer.OnErrorListener() {

          @Override
          public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            try {
              player.release();
              ticker.stop();
              notifyStateChanged(selectedPosition, 3);
            } catch (Throwable e) {
              // no-op
            }
            return true;
          }
        };

    // Keeps the primary color's RGB and replaces its alpha. For 0xFF3F51B5 the progress tint
    // becomes 0x503F51B5 and the highlight 0x203F51B5. A resolved value of 0 falls back to red
    // tints.
    progressColor = ColorResources.resolveColor(context, R.attr.colorPrimary);
    if (progressColor == 0) {
      progressColor = 0x50ff0000;
      highlightColor = 0x20ff0000;
    } else {
      progressColor = 0x50000000 | (progressColor & 0xffffff);
      highlightColor = 0x20000000 | (progressColor & 0xffffff);
    }
  }

  @Override
  public final RecyclerAdapterBase.RecyclerViewHolder onCreateViewHolder(
      final RecyclerView parent, int viewType) {
    View itemView =
        LayoutInflater.from(context).inflate(R.layout.mp_simple_audio_item, parent, false);
    return new AudioViewHolder(itemView);
  }

  @Override
  public final void onBindViewHolder(
      final RecyclerAdapterBase.RecyclerViewHolder holder,
      final int position,
      List<Object> payloads) {
    // A non-empty payload only redraws background, progress, buttons and wave. Cover, texts and
    // listeners stay as the full bind set them.
    if (!payloads.isEmpty()) {
      AudioItem item = getItem(position);
      if (item != null && holder instanceof AudioViewHolder) {
        updateItemState((AudioViewHolder) holder, item, position);
      }
    } else {
      bindViewHolder(holder, position);
    }
  }

  @Override
  public final void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
    final AudioItem item = getItem(position);
    // Row clicks only act in selection mode, where they toggle the checkbox as a tap on it would.
    // Outside selection mode they are ignored.
    if (selectionMode && item != null && holder instanceof AudioViewHolder) {
      final AudioViewHolder viewHolder = (AudioViewHolder) holder;
      viewHolder.checkBox.toggle();
      onCheckChanged(viewHolder.checkBox, item);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder javaHolder, final int position) {
    final AudioItem item = getItem(position);
    if (item == null) {
      return;
    }
    final AudioViewHolder viewHolder = (AudioViewHolder) javaHolder;

    // From Android 10 the cover is loaded through the item's content URI; before that, from its
    // file path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Glide.with(context)
          .load(item.contentUri)
          .placeholder(placeholder)
          .into(viewHolder.coverImage);
    } else {
      Glide.with(context)
          .load(item.path)
          .placeholder(placeholder)
          .into(viewHolder.coverImage);
    }

    updateItemState(viewHolder, item, position);
    viewHolder.nameView.setText(item.title);
    viewHolder.durationView.setText(item.durationText);

    viewHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    // The checked state comes from whether the item's path is in selectedPaths, so a recycled view
    // never keeps another item's state.
    viewHolder.checkBox.setChecked(selectedPaths.contains(item.path));
    viewHolder.checkBox.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public final void onClick(View v) {
            // The box has already toggled when onClick runs, so onCheckChanged sees the new state.
            // getAdapterPosition gives the row's current position rather than the one captured at
            // bind time.
            onCheckChanged((CompoundButton) v, item);
            if (actionListener != null) {
              actionListener.onItemAction(viewHolder.getAdapterPosition(), v);
            }
          }
        });

    View.OnClickListener playPauseListener =
        new View.OnClickListener() {

          @Override
          public final void onClick(View v) {
            int id = v.getId();
            // fromPosition remembers the previously playing row so it can be redrawn after
            // selectedPosition moves.
            int fromPosition = selectedPosition;
            selectedPosition = viewHolder.getAdapterPosition();
            if (id == R.id.mp_play) {
              // Play on a different row drops the old track and prepares the new one; the prepared
              // listener then starts it and the ticker. Play on the same row resumes without
              // preparing again.
              if (fromPosition != selectedPosition) {
                player.release();
                // Start the playback and start monitor the position of the audio
                // track
                player.prepare(item.path);
              } else {
                // Allow the player start and post ticker message
                player.start();
                ticker.ticking = true;
                ticker.handleMessage(new Message());
              }
            } else if (id == R.id.mp_pause) {
              // Pause the player and remove tick messages
              player.pause();
              ticker.stop();
            }

            // The old row is always redrawn, and the new row too when it differs. For example,
            // moving from row 2 to row 5 refreshes both rows.
            notifyStateChanged(fromPosition, 1);
            if (fromPosition != selectedPosition) {
              notifyStateChanged(selectedPosition, 2);
            }
          }
        };

    viewHolder.playButton.setOnClickListener(playPauseListener);
    viewHolder.pauseButton.setOnClickListener(playPauseListener);
  }

  public final void updateItemState(AudioViewHolder viewHolder, AudioItem item, int position) {
    // Only the selected row is highlighted. Others are set to transparent so a recycled view does
    // not keep the highlight.
    viewHolder.itemView.setBackgroundColor(
        selectedPosition == position ? highlightColor : Color.TRANSPARENT);

    if (viewHolder.itemView instanceof SoundItemLayout) {
      SoundItemLayout itemLayout = (SoundItemLayout) viewHolder.itemView;
      if (selectedPosition == position) {
        // The shown position stays 0 until the player is prepared. getCurrentPosition can throw in
        // some MediaPlayer states; that is caught and 0 is kept.
        int currentPosition = 0;
        if (player.mediaPlayer != null && player.isPrepared) {
          try {
            currentPosition = player.mediaPlayer.getCurrentPosition();
          } catch (Throwable e) {
            // no-op
          }
        }
        itemLayout.setProgress(currentPosition, (int) item.duration, progressColor);
      } else {
        // Non-selected rows get their progress cleared with zero position, duration and color.
        itemLayout.setProgress(0, 0, 0);
      }
    }

    // Update play & pause buttons visibility
    if (player.state == 2) {
      // When player.state is 2, every row shows play. Otherwise the selected row swaps play for
      // pause.
      viewHolder.playButton.setVisibility(View.VISIBLE);
      viewHolder.pauseButton.setVisibility(View.GONE);
    } else {
      viewHolder.playButton.setVisibility(selectedPosition == position ? View.GONE : View.VISIBLE);
      viewHolder.pauseButton.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    // The wave appears only on the selected row and animates only while player.state is 1.
    viewHolder.waveView.setPlaying(selectedPosition == position && player.state == 1);
    viewHolder.waveView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onStop(boolean orientationChange) {
    // The superclass always receives false, whatever orientationChange is. The selection is reset
    // so no row still shows as playing after the release.
    super.onStop(false);
    selectedPosition = RecyclerView.NO_POSITION;
    player.release();
    ticker.stop();
  }

  /**
   * Its no-arg Handler constructor binds ticks to the looper of the thread that creates the
   * adapter.
   */
  public static final class PlaybackTicker extends Handler {

    private static final int DELAY_MS = 500;

    public PlaybackTicker(TickListener listener) {
      this.listener = listener;
    }

    public TickListener listener;
    public boolean ticking = false;

    public final void stop() {
      ticking = false;
      // Removing the pending what=0 message ends the loop even if a tick was already queued.
      removeMessages(0);
    }

    @Override
    public final void handleMessage(Message msg) {
      // Clearing queued ticks first keeps at most one pending, even when handleMessage is called
      // directly while a delayed tick waits.
      removeMessages(0);
      if (ticking) {
        sendMessageDelayed(obtainMessage(0), DELAY_MS);
        listener.onTick();
      }
    }

    public interface TickListener {
      void onTick();
    }
  }
}
