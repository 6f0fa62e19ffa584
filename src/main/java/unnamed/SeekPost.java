package unnamed;

import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

/** After a seek by the user: tells the preview's listener which slide is shown now. */
public final class SeekPost implements Runnable {
    public final PreviewVideoView view;
    public final int frames;
    public final int slideIndex;

    public SeekPost(PreviewVideoView view, int frames, int slideIndex) {
        this.view = view;
        this.frames = frames;
        this.slideIndex = slideIndex;
    }

    @Override
    public void run() {
        view.lastReportedFrame = slideIndex;
        if (view.videoStateListener != null) {
            view.videoStateListener.onPositionChanged(slideIndex);
        }
    }
}
