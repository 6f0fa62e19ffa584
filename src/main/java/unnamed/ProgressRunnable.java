package unnamed;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;

/**
 * Posted to the main thread by ResourceDownloadTask (kind 2): hands the download percentage to the callback.
 */
public final class ProgressRunnable implements Runnable {
    public final int percent;
    public final int kind;
    public final JalvoMexActivity.MediaCallback callback;

    public ProgressRunnable(int percent, int kind, JalvoMexActivity.MediaCallback callback) {
        this.percent = percent;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onProgress(percent);
        }
    }
}
