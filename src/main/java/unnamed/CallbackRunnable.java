package unnamed;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;

/**
 * Posted to the main thread by ResourceDownloadTask (kind 20): tells the callback the download started.
 */
public final class CallbackRunnable implements Runnable {
    public final JalvoMexActivity.MediaCallback callback;
    public final int kind;

    public CallbackRunnable(JalvoMexActivity.MediaCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onStart();
        }
    }
}
