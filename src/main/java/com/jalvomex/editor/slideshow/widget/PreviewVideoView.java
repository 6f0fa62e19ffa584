/*
 * Plays a slideshow preview as a run of frames at 30 per second, drawn by an inner view from the
 * shared editor session, with an optional looping audio track kept in step. onFinishInflate sizes
 * the session, adds the frame view and the inflated controller bar, and must run before play,
 * pause or seekTo, because they use the controller. A main-thread tick posted every 30 ms moves
 * position on by one frame, redraws, refreshes the time labels and seek bar, and reports slide
 * changes to a listener. Play and pause clicks, seek-bar drags and seekTo all change the same
 * position field that the tick reads.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SimpleOnSeekBarChangeListener;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;

import unnamed.AudioPlayer;
import unnamed.PreviewEventTask;
import unnamed.ControllerViews;
import unnamed.DisplayUtil;
import unnamed.EditorSession;
import unnamed.FileUtils;
import unnamed.PlayerListener;
import unnamed.SeekPost;
import unnamed.VideoSettings;
import unnamed.ViewFinder;

public class PreviewVideoView extends FrameLayout {
    public final PlayClickListener clickListener = new PlayClickListener();
    public boolean handlingDecor;
    public boolean hasAudio;
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public final SeekChangeListener seekListener = new SeekChangeListener();
    public final AudioPlayer audioPlayer = new AudioPlayer();
    public final EditorSession session = EditorSession.getInstance();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Playback covers frames from startPosition up to but not including endPosition;
     * Integer.MAX_VALUE is a sentinel that the first tick replaces with the session's frame count.
     */
    public int startPosition = 0;
    public int endPosition = Integer.MAX_VALUE;
    public int position = 0;
    public boolean playing;
    public LayoutParams frameParams;
    public ControllerViews controller;
    public FrameView frameView;
    public int viewSize;
    public VideoStateListener videoStateListener;
    /**
     * Holds a slide index, not a frame; starting at 0 means slide 0 is never reported on its own.
     */
    public int lastReportedFrame = 0;

    public PreviewVideoView(Context context) {
        this(context, null);
    }

    public PreviewVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PreviewVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initSize(context);
    }

    public PreviewVideoView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        initSize(context);
    }

    public final void stopUpdates() {
        this.playing = false;
        // Removing the pending tick keeps a later play from starting a second loop that runs
        // alongside this one.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    public final void initSize(Context context) {
        DisplayMetrics metrics = DisplayUtil.getMetrics(context);
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
        }
        // Uses the shorter screen side, so the preview fits in either orientation; for example,
        // 1080x2340 gives 1080.
        this.viewSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (((float) this.viewSize) <= 0.0f) {
            this.viewSize = (int) 720.0f;
        }
    }

    public final boolean isPlaying() {
        if (this.playing) {
            return true;
        }
        // A visible pause button also counts as playing, even when the playing flag has been
        // cleared.
        return this.controller != null && this.controller.pauseButton.getVisibility() == 0;
    }

    public final void pause() {
        stopUpdates();
        this.controller.playButton.setVisibility(View.VISIBLE);
        this.controller.pauseButton.setVisibility(View.GONE);
        AudioPlayer audioPlayer = this.audioPlayer;
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        // Calls the media player only once it has been prepared, and drops any exception it
        // throws, so pausing with no audio loaded does nothing.
        if (mediaPlayer != null && audioPlayer.prepared) {
            try {
                if (mediaPlayer.isPlaying()) {
                    audioPlayer.mediaPlayer.pause();
                }
            } catch (Throwable th) {
            }
        }
    }

    public final void setAudioPath(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            this.hasAudio = false;
            AudioPlayer audioPlayer = this.audioPlayer;
            audioPlayer.audioPath = null;
            MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.reset();
                } catch (Throwable th) {
                }
                audioPlayer.prepared = false;
            }
        } else if (FileUtils.isFile(new File(audioPath))) {
            this.hasAudio = true;
            this.audioPlayer.load(audioPath);
        }
    }

    public final void reset() {
        int frameCount = this.session.getTotalFrames();
        // stopUpdates clears the pending tick before play posts a new one, so only one loop runs.
        stopUpdates();
        this.startPosition = 0;
        this.position = 0;
        this.endPosition = frameCount;
        play();
    }

    public final void seekTo(int i, boolean z) {
        this.position = i;
        int frameCount = this.session.getTotalFrames();
        // positions are frames at 30 frames per second
        int positionSeconds = (int) (this.position / 30.0F);
        int positionSeconds2 = (int) (frameCount / 30.0F);
        // The frame count must be above zero, because the progress divides by it; for example,
        // position 90 of 600 frames gives labels 00:03 and 00:20 and progress 15.
        int progress = this.position * 100 / frameCount;
        this.controller.startText.setText(DateUtils.formatElapsedTime(positionSeconds));
        this.controller.endText.setText(DateUtils.formatElapsedTime(positionSeconds2));
        this.controller.seekBar.setProgress(progress);
        updateFrame();
        if (z) {
            seekAudio();
        }
    }

    public String getAudioPath() {
        return this.audioPlayer.audioPath;
    }

    public final void updateFrame() {
        FrameView frameView = this.frameView;
        if (frameView != null) {
            frameView.frameIndex = this.position;
            frameView.postInvalidate();
        }
    }

    public final void seekAudio() {
        int i = 0;
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer.mediaPlayer != null && audioPlayer.prepared) {
            try {
                i = audioPlayer.mediaPlayer.getDuration();
            } catch (Throwable th) {
            }
        }
        if (i > 0) {
            // Frames convert to milliseconds at 30 per second; for example, frame 450 gives 15000
            // ms, and with a 10000 ms track the seek goes to 5000.
            int positionMs = (int) (this.position * 1000L / 30);
            audioPlayer = this.audioPlayer;
            // the audio loops, so wrap the position around its duration
            i = positionMs % i;
            if (audioPlayer.mediaPlayer != null && audioPlayer.prepared) {
                try {
                    audioPlayer.mediaPlayer.seekTo(i);
                } catch (Throwable th2) {
                }
            }
        }
    }

    public final void play() {
        this.controller.playButton.setVisibility(View.GONE);
        this.controller.pauseButton.setVisibility(View.VISIBLE);
        // The audio is seeked before it starts, so it begins at the current frame rather than
        // where it last stopped.
        seekAudio();
        this.audioPlayer.play();
        this.playing = true;
        this.handler.postDelayed(this.progressUpdater, 30);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int viewCount = getChildCount();
        Context context = getContext();
        int width = this.viewSize;
        // The height follows the stored aspect ratio, and the session is rebuilt only when its
        // size actually changes.
        int height = (int) (((float) this.viewSize) * VideoSettings.getAspectRatio());
        if (width != this.session.width || height != this.session.height) {
            EditorSession gLFrameRenderer = this.session;
            gLFrameRenderer.width = width;
            gLFrameRenderer.height = height;
            this.session.rebuild();
        }
        // Gravity 17 centres the frame view in this layout.
        this.frameParams = new LayoutParams(width, height, 17);
        this.frameView = new FrameView(context);
        // With no inflated children, the frame view is appended; otherwise it goes to index 0,
        // behind them.
        addView(this.frameView, viewCount == 0 ? -1 : 0, this.frameParams);
        View inflate = LayoutInflater.from(context).inflate(R.layout.simple_player_controller, this, false);
        // i tracks the ID being looked up, so the exception below names the first of the five
        // controller views that is missing.
        int i = R.id.iv_pause;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.iv_pause, inflate);
        if (imageView != null) {
            i = R.id.iv_play;
            ImageView imageView2 = (ImageView) ViewFinder.find(R.id.iv_play, inflate);
            if (imageView2 != null) {
                i = R.id.seekbar;
                SeekBar seekBar = (SeekBar) ViewFinder.find(R.id.seekbar, inflate);
                if (seekBar != null) {
                    i = R.id.text_end;
                    TextView textView = (TextView) ViewFinder.find(R.id.text_end, inflate);
                    if (textView != null) {
                        i = R.id.text_start;
                        TextView textView2 = (TextView) ViewFinder.find(R.id.text_start, inflate);
                        if (textView2 != null) {
                            this.controller = new ControllerViews((FrameLayout) inflate, imageView, imageView2, seekBar, textView, textView2);
                            imageView2.setOnClickListener(this.clickListener);
                            this.controller.pauseButton.setOnClickListener(this.clickListener);
                            this.controller.seekBar.setOnSeekBarChangeListener(this.seekListener);
                            // The controller is pinned to the bottom (gravity 80) at full width;
                            // index 2 puts it above the frame view and the first original child.
                            addView(this.controller.root, viewCount == 0 ? -1 : 2, new LayoutParams(-1, -2, 80));
                            this.audioPlayer.listener = new PlayerListener(this);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
    }

    public void setHandlingDecor(boolean z) {
        this.handlingDecor = z;
    }

    public void setRatio(float ratio) {
        // Ratios outside (0, 1] fall back to 1, a square; for example, a viewSize of 1080 with
        // 0.5625 gives a height of 607.
        if (ratio <= 0.0f || ratio > 1.0f) {
            ratio = 1.0f;
        }
        VideoSettings.ratio = ratio;
        int width = this.viewSize;
        int height = (int) (((float) this.viewSize) * ratio);
        if (width != this.session.width || height != this.session.height) {
            EditorSession gLFrameRenderer = this.session;
            gLFrameRenderer.width = width;
            gLFrameRenderer.height = height;
            this.session.rebuild();
        }
        if (this.frameView != null && this.frameParams != null) {
            // The shared layout params are changed in place, so requestLayout is enough to apply
            // the new size.
            this.frameParams.width = width;
            this.frameParams.height = height;
            this.frameView.requestLayout();
        }
        // While playing, the tick redraws on its own; when paused, the current frame must be
        // redrawn here.
        if (!this.playing) {
            updateFrame();
        }
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    /**
     * A base class whose callbacks do nothing; onPositionChanged only records the slide index it
     * receives.
     */
    public static class VideoStateListener {
        public int position;

        public void onPositionChanged(int iPosition) {
            this.position = iPosition;
        }

        public void onPlayStarted() {

        }

        public void onPlayStopped() {

        }
    }

    public final class FrameView extends View {
        /**
         * -1 means no frame has been set yet, and onDraw leaves the canvas blank until updateFrame
         * assigns an index.
         */
        public int frameIndex = -1;

        public FrameView(Context context) {
            super(context, null, 0);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            if (this.frameIndex > -1) {
                PreviewVideoView.this.session.drawFrame(canvas, this.frameIndex, PreviewVideoView.this.session.width, PreviewVideoView.this.session.height);
            }
        }
    }

    class PlayClickListener implements View.OnClickListener {
        PlayClickListener() {
        }

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_play) {
                // Clears any tick already queued before posting a new one, and unlike play it does
                // not seek the audio, so the audio resumes from where it paused.
                PreviewVideoView.this.stopUpdates();
                PreviewVideoView.this.controller.playButton.setVisibility(View.GONE);
                PreviewVideoView.this.controller.pauseButton.setVisibility(View.VISIBLE);
                PreviewVideoView.this.audioPlayer.play();
                PreviewVideoView.this.playing = true;
                PreviewVideoView.this.handler.postDelayed(PreviewVideoView.this.progressUpdater, 30);
                PreviewVideoView.this.post(new PreviewEventTask(PreviewVideoView.this, 1));
            } else if (id == R.id.iv_pause) {
                PreviewVideoView.this.pause();
                PreviewVideoView.this.post(new PreviewEventTask(PreviewVideoView.this, 0));
            }
        }
    }

    /**
     * Runs on the main looper and reschedules itself every 30 ms until stopUpdates removes it.
     */
    class ProgressUpdater implements Runnable {
        ProgressUpdater() {
        }

        @Override
        public final synchronized void run() {

            if (PreviewVideoView.this.frameView == null) {
                PreviewVideoView.this.playing = false;
            } else {
                int frameCount = PreviewVideoView.this.session.getTotalFrames();
                if (PreviewVideoView.this.endPosition == Integer.MAX_VALUE) {
                    PreviewVideoView.this.endPosition = frameCount;
                }

                int totalSeconds;
                int currentPosition;

                // Inside the range, the tick draws and advances; outside it, the position wraps
                // back to startPosition and the audio is reseeked, which loops playback.
                if (PreviewVideoView.this.startPosition >= 0 && PreviewVideoView.this.position >= PreviewVideoView.this.startPosition && PreviewVideoView.this.position < PreviewVideoView.this.endPosition) {
                    currentPosition = (int) (PreviewVideoView.this.position / 30.0F);
                    totalSeconds = (int) (frameCount / 30.0F);
                    // Divides by frameCount, so the session is emptied only with the tick stopped
                    // (the editor's Exit stops it first).
                    // With 300 frames, frame 150 gives progress 50.
                    int progress = (PreviewVideoView.this.position * 100) / frameCount;
                    if (PreviewVideoView.this.controller != null) {
                        // Leaves the labels and bar alone while the user drags the seek bar or
                        // decor handling is on, so the tick does not fight the user's input.
                        boolean shouldUpdate = !PreviewVideoView.this.handlingDecor &&
                                !PreviewVideoView.this.seekListener.isFromUser();

                        if (shouldUpdate) {
                            PreviewVideoView.this.controller.startText.setText(DateUtils.formatElapsedTime(currentPosition));
                            PreviewVideoView.this.controller.endText.setText(DateUtils.formatElapsedTime(totalSeconds));
                            PreviewVideoView.this.controller.seekBar.setProgress(progress);
                        }
                    }

                    PreviewVideoView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            PreviewVideoView.this.removeCallbacks(this);

                            if (PreviewVideoView.this.videoStateListener != null) {
                                // index of the slide shown at the current frame
                                int iPosition = (int) (PreviewVideoView.this.position / ((VideoSettings.slideDuration - 1.0F) * 30.0F));
                                    if (PreviewVideoView.this.lastReportedFrame != iPosition) {
                                        PreviewVideoView.this.lastReportedFrame = iPosition;
                                        PreviewVideoView.this.videoStateListener.onPositionChanged(iPosition);
                                    }

                            }
                        }
                    });

                    // The current frame is drawn before position increments, so the next tick
                    // draws the frame after it.
                    PreviewVideoView.this.updateFrame();
                    PreviewVideoView.this.position = PreviewVideoView.this.position + 1;
                } else {
                    PreviewVideoView.this.position = PreviewVideoView.this.startPosition;
                    PreviewVideoView.this.seekAudio();
                }
                PreviewVideoView.this.playing = true;
                PreviewVideoView.this.handler.postDelayed(this, 30);
            }
        }
    }

    class SeekChangeListener extends SimpleOnSeekBarChangeListener {
        SeekChangeListener() {
        }

        @Override
        public final void onProgressChanged(SeekBar seekbar, int i, boolean z) {
            super.onProgressChanged(seekbar, i, z);
            // During a drag, only the elapsed-time label moves, as a preview; for example,
            // progress 40 of 600 frames gives frame 240, which shows 00:08.
            if (z && PreviewVideoView.this.controller != null) {
                int frames = PreviewVideoView.this.session.getTotalFrames();
                int startTime = (int) (((seekbar.getProgress() * frames) / 100) / 30.0F);
                PreviewVideoView.this.controller.startText.setText(DateUtils.formatElapsedTime(startTime));
            }
        }

        @Override
        public final void onFinishTracking(SeekBar seekbar) {
            if (isFromUser() && seekbar.getId() == R.id.seekbar) {
                int currentFrame;
                int frames = PreviewVideoView.this.session.getTotalFrames();
                // Multiplying before dividing by 100 keeps the integer frame exact; the tick, the
                // redraw and the audio then all follow this new position.
                PreviewVideoView.this.position = (seekbar.getProgress() * frames) / 100;
                currentFrame = (int) (PreviewVideoView.this.position / ((VideoSettings.slideDuration - 1.0F) * 30.0F));
                PreviewVideoView.this.updateFrame();
                PreviewVideoView.this.seekAudio();
                PreviewVideoView.this.post(new SeekPost(PreviewVideoView.this, frames, currentFrame));
            }
        }
    }
}
