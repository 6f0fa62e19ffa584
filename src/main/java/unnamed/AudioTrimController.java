/*
 * Builds a trim-audio dialog view, loads the given audio file into a player, and keeps two
 * timelines (a playback seek bar and a range-button bar) in step with each other and with
 * playback. The constructor inflates the layout, looks up each required view or throws naming the
 * first one not found, and starts preparing the player. onPrepared then sizes both timelines from
 * the player's real length and registers this object as their listener. A range edit on either bar
 * is copied to the other and refreshes the duration label, and moving the end handle seeks there
 * and pauses. Play starts the player plus a PlaybackTicker kept in playbackTimer, which pause and
 * end-handle edits stop through stopTimer.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.appsupport.mediatimeline.TimelineButton;
import com.android.appsupport.mediatimeline.TimelineButtonSeekBar;
import com.android.appsupport.mediatimeline.TimelineSeekBar;
import com.android.appsupport.mediatimeline.TimelineVideoSeekBar;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

public class AudioTrimController implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        TimelineButtonSeekBar.OnRangeChangedListener, TimelineSeekBar.TimelineListener, View.OnLayoutChangeListener {
    public final TrimDialogBinding binding;
    /**
     * Null until play is pressed and again after stopTimer; only one ticker is referenced at a
     * time.
     */
    public PlaybackTicker playbackTimer;
    public final String title;
    /**
     * Set only in onPrepared from the player's own duration, not from the constructor argument of
     * the same name.
     */
    public long durationMs;
    public final MediaPlayerWrapper player = new MediaPlayerWrapper();

    public AudioTrimController(Context context, File audioFile, long durationMs) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_layout_trim_audio, null, false);
        // missingId moves ahead before each lookup, so if a view is null the exception below names
        // the first missing one.
        int missingId = R.id.audio_seek;
        TimelineVideoSeekBar seekBar = (TimelineVideoSeekBar) root.findViewById(R.id.audio_seek);
        if (seekBar != null) {
            missingId = R.id.audio_text;
            TextView audioText = (TextView) root.findViewById(R.id.audio_text);
            if (audioText != null) {
                missingId = R.id.button_seek;
                TimelineButtonSeekBar buttonSeekBar = (TimelineButtonSeekBar) root.findViewById(R.id.button_seek);
                if (buttonSeekBar != null) {
                    missingId = R.id.img_pause;
                    View pauseView = (ImageView) root.findViewById(R.id.img_pause);
                    if (pauseView != null) {
                        missingId = R.id.img_play;
                        View playView = (ImageView) root.findViewById(R.id.img_play);
                        if (playView != null) {
                            missingId = R.id.scroll_view;
                            HorizontalScrollView scrollView = (HorizontalScrollView) root.findViewById(R.id.scroll_view);
                            if (scrollView != null) {
                                missingId = R.id.video_text;
                                TextView videoText = (TextView) root.findViewById(R.id.video_text);
                                if (videoText != null) {
                                    // The root is cast to ScrollView, so the layout's root view
                                    // must be one or this throws ClassCastException.
                                    binding = new TrimDialogBinding((ScrollView) root, seekBar, audioText, buttonSeekBar, pauseView, playView, scrollView, videoText, 3);
                                    // The video label shows the duration passed in, while the
                                    // audio length comes later from the player.
                                    videoText.setText(TimelineUtils.formatTime(durationMs));

                                    playView.setOnClickListener(this);
                                    pauseView.setOnClickListener(this);
                                    // This listener runs once: onLayoutChange removes it and then
                                    // scrolls the strip fully right.
                                    scrollView.addOnLayoutChangeListener(this);

                                    title = audioFile.getName();

                                    // Both listeners are assigned before prepare so they are in
                                    // place for any callback prepare triggers.
                                    player.errorListener = this;
                                    player.preparedListener = this;
                                    player.prepare(audioFile.getPath());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onRangeChanged(TimelineButton btn, int i) {
        long ms = btn.getPositionMs();
        // The wrapper's state 1 is read as playing; in that state the seek bar position is not
        // moved to the dragged handle.
        boolean isPlaying = player.state == 1;
        if (!isPlaying) {
            binding.seekBar.setPositionMs(ms);
        }

        // i selects the handle: 0 moves the seek bar's range start, any other value moves its end.
        if (i == 0) {
            // start
            binding.seekBar.setStartMs(ms);
        } else {
            // end
            binding.seekBar.setEndMs(ms);
            // An end edit seeks the underlying player to the new end; any Throwable from seekTo is
            // swallowed.
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.seekTo((int) ms);
                } catch (Throwable ignored) {
                }
            }
            // An end edit always leaves the preview paused with the play button shown.
            player.pause();
            stopTimer();
            showPlayButton();
        }
        // Read from the seek bar after its start or end was updated, so the label shows the new
        // range length.
        binding.durationText.setText(TimelineUtils.formatTime(binding.seekBar.getRangeDurationMs()));
    }

    /** Stops the progress ticker and shows the play button; the caller pauses the player. */
    public void pausePreview() {
        stopTimer();
        showPlayButton();
    }

    public void showPlayButton() {
        ((ImageView) binding.playButton).setVisibility(View.VISIBLE);
        ((ImageView) binding.pauseButton).setVisibility(View.GONE);
    }

    /**
     * Clearing running and removing queued messages with what 0 halts the ticker; nulling the
     * field makes the next play create a fresh one.
     */
    public void stopTimer() {
        PlaybackTicker timer = this.playbackTimer;
        if (timer != null) {
            try {
                timer.running = false;
                timer.removeMessages(0);
            } catch (Throwable ignored) {
            }
            playbackTimer = null;
        }
    }

    @Override
    public void onSegmentChanged(PlaybackRange segment, int i) {
        // Seek bar callback: code 1 copies the segment start to the button bar, code 4 its end,
        // and any other code only refreshes the label.
        if (i == 1) {
            binding.buttonSeekBar.setStartPositionMs(segment.getStartMs());
        } else if (i == 4) {
            binding.buttonSeekBar.setEndPositionMs(segment.getEndMs());
        }
        binding.durationText.setText(TimelineUtils.formatTime(binding.seekBar.getRangeDurationMs()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_play) {
            player.start();
            // A new ticker is built on each play, with elapsed reset to 0 and running set before
            // handleMessage is called directly with a blank Message to start it at once.
            PlaybackTicker timer = new PlaybackTicker();
            playbackTimer = timer;
            timer.callback = new TrimPlaybackCallback(this);
            timer.elapsed = 0L;
            timer.running = true;
            timer.handleMessage(new Message());
            ((ImageView) binding.playButton).setVisibility(View.GONE);
            ((ImageView) binding.pauseButton).setVisibility(View.VISIBLE);
        } else if (id == R.id.img_pause) {
            player.pause();
            stopTimer();
            showPlayButton();
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Removing the listener first keeps later layouts from scrolling again; the scroll
            // itself is done once, right after the first layout.
            binding.scrollView.removeOnLayoutChangeListener(this);
            binding.scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        long totalMs = 0;
        MediaPlayer wrappedPlayer = player.mediaPlayer;
        // totalMs stays 0 unless the wrapper holds a player and reports isPrepared; errors from
        // getDuration are swallowed.
        if (wrappedPlayer != null && player.isPrepared) {
            try {
                totalMs = wrappedPlayer.getDuration();
            } catch (Throwable ignored) {
            }
        }
        durationMs = totalMs;
        // With a length of 0 nothing is configured and neither timeline gets this object as
        // listener.
        if (durationMs > 0) {
            // The shortest allowed range is 500 ms, or the whole clip when it is shorter, e.g. a
            // 300 ms clip gives 300.
            long min = Math.min(totalMs, 500L);
            binding.buttonSeekBar.setMinDurationMs(min);
            binding.buttonSeekBar.setMaxDurationMs(durationMs);
            binding.buttonSeekBar.setOnTimelineChanged(this);

            binding.seekBar.setMinRangeDurationMs(min);
            binding.seekBar.setTotalDurationMs(durationMs);
            // The seek bar range starts as the full clip, from 0 to durationMs.
            binding.seekBar.setTimeMs(0L, durationMs);
            binding.seekBar.setOnTimelineChanged(this);
            binding.durationText.setText(TimelineUtils.formatTime(durationMs));
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The error is reported as not handled; no recovery is attempted here.
        return false;
    }
}
