package unnamed;

import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;

import java.io.File;

/**
 * Posted to the main thread by ResourceDownloadTask (kind 16) when the download is over: onSaved gets
 * the unpacked folder (null when it failed, so the progress is closed either way), then onFinish reports
 * a failure (an error or no folder).
 */
public final class TaskRunnable implements Runnable {
    public final JalvoMexActivity.MediaCallback callback;
    public final String error;
    public final File result;
    public final int kind;

    public TaskRunnable(JalvoMexActivity.MediaCallback callback, String error, File result, int kind) {
        this.callback = callback;
        this.error = error;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (callback == null) {
            return;
        }
        callback.onSaved(result);
        if (error != null || result == null) {
            callback.onFinish();
        }
    }
}
