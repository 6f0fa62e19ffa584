/*
 * Delivers one playback event to the listener of a PreviewVideoView as a Runnable: eventType 0
 * calls onPlayStopped and any other value calls onPlayStarted.
 */
package unnamed;

import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

public final class PreviewEventTask implements Runnable {
    public final int eventType;
    public final PreviewVideoView callback;

    public PreviewEventTask(PreviewVideoView playerEventCallback, int i) {
        this.eventType = i;
        this.callback = playerEventCallback;
    }

    @Override
    public final void run() {
        // The listener is read when run executes, not when the task is built, and a null listener
        // makes the task do nothing.
        switch (this.eventType) {
            case 0:
                PreviewVideoView.VideoStateListener videoStateListener = this.callback.videoStateListener;
                if (videoStateListener != null) {
                    videoStateListener.onPlayStopped();
                    return;
                }
                return;
            default:
                PreviewVideoView.VideoStateListener videoStateListener2 = this.callback.videoStateListener;
                if (videoStateListener2 != null) {
                    videoStateListener2.onPlayStarted();
                    return;
                }
                return;
        }
    }
}
