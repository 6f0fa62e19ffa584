// Stand-in for ExoPlayer 2 (not served here): PlayerView, a FrameLayout with a SurfaceView that shows a VideoPlayer's video, and android.widget.MediaController as its controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import unnamed.VideoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private VideoPlayer player;
    private boolean useController = true;
    private boolean keepContentOnPlayerReset;
    private MediaController controller;
    private int videoWidth;
    private int videoHeight;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Whether the last frame stays on screen when the player is replaced; the surface keeps it anyway. */
    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
    }

    public void setPlayer(VideoPlayer player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.setVideoSurfaceHolder(null);
            this.player.setVideoSizeListener(null);
        }
        this.player = player;
        if (controller != null) controller.hide();
        if (player != null) {
            player.setVideoSizeListener(this::onVideoSizeChanged);
            player.setVideoSurfaceHolder(surfaceView.getHolder());
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController && controller != null) controller.hide();
    }

    /** shouldShowControllerIndefinitely: the controls hide after a timeout, never shown for good. */
    public boolean f() {
        return false;
    }

    /** Shows the controls (for good if asked) once the view is on screen. */
    public void g(boolean showIndefinitely) {
        if (!useController || player == null) return;
        // The timeout here is MediaController's 3000 ms rather than ExoPlayer's default of 5000
        // ms; a timeout of 0 keeps the controls up until they are hidden.
        post(() -> {
            if (isAttachedToWindow() && player != null) controller().show(showIndefinitely ? 0 : 3000);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MediaController c = controller();
            if (c.isShowing()) c.hide();
            else c.show();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (controller != null) controller.hide();
        super.onDetachedFromWindow();
    }

    private MediaController controller() {
        if (controller == null) {
            controller = new MediaController(getContext());
            controller.setAnchorView(this);
            controller.setMediaPlayer(new MediaController.MediaPlayerControl() {
                @Override
                public void start() {
                    if (player != null) player.setPlayWhenReady(true);
                }

                @Override
                public void pause() {
                    if (player != null) player.setPlayWhenReady(false);
                }

                @Override
                public int getDuration() {
                    return player != null ? (int) player.getDuration() : 0;
                }

                @Override
                public int getCurrentPosition() {
                    return player != null ? (int) player.getCurrentPosition() : 0;
                }

                @Override
                public void seekTo(int pos) {
                    if (player != null) player.seekTo(player.getCurrentWindowIndex(), pos);
                }

                @Override
                public boolean isPlaying() {
                    return player != null && player.isPlaying();
                }

                @Override
                public int getBufferPercentage() {
                    // Always reports full buffering, unlike ExoPlayer's controls, which show the
                    // player's buffered position.
                    return 100;
                }

                @Override
                public boolean canPause() {
                    return true;
                }

                @Override
                public boolean canSeekBackward() {
                    return true;
                }

                @Override
                public boolean canSeekForward() {
                    return true;
                }

                @Override
                public int getAudioSessionId() {
                    return 0;
                }
            });
        }
        return controller;
    }

    private void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    /** Fits the surface inside the view at the video's aspect ratio. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Unlike ExoPlayer's AspectRatioFrameLayout, this fit ignores pixel aspect ratio and
        // resize modes and resizes even for tiny ratio mismatches; e.g. a 1080x1920 view with
        // 1920x1080 video gives a 1080x607 surface.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return;
        int surfaceWidth = width;
        int surfaceHeight = (int) ((long) width * videoHeight / videoWidth);
        if (surfaceHeight > height) {
            surfaceHeight = height;
            surfaceWidth = (int) ((long) height * videoWidth / videoHeight);
        }
        surfaceView.measure(MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY));
    }
}
