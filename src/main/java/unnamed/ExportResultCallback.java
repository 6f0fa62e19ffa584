package unnamed;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;

import java.io.File;

/**
 * Result of the music step of an export (BackgroundTask2 mode 1): shows ffmpeg's progress as step
 * "2/2", then the saved (or error) dialog. The rendered video without music is deleted either way.
 */
public final class ExportResultCallback implements ExecuteCallback, StatisticsCallback {
    public final int durationMs;
    public final VideoExportTask task;
    public final File videoFile;
    public final File outputFile;

    public ExportResultCallback(int durationMs, VideoExportTask task, File videoFile, File outputFile) {
        this.durationMs = durationMs;
        this.task = task;
        this.videoFile = videoFile;
        this.outputFile = outputFile;
    }

    /** Called on ffmpeg's thread. */
    @Override
    public void apply(Statistics statistics) {
        final ExportVideoActivity activity = task.activity;
        final int percent = durationMs > 0 ? (int) Math.min(100L, statistics.getTime() * 100L / durationMs) : 0;
        activity.runOnMain(() -> activity.showProgress("2/2", percent));
    }

    /** Called on the main thread when ffmpeg ends. */
    @Override
    public void apply(long executionId, int returnCode) {
        ExportVideoActivity activity = task.activity;
        activity.isSaving = false;
        FileUtils.deleteFile(videoFile);
        if (returnCode != 0 || activity.isCancelled) {
            // A failed or abandoned mux leaves no half-written video behind.
            FileUtils.deleteFile(outputFile);
        }
        if (activity.isCancelled) {
            activity.finish();
            return;
        }
        activity.runOnMain(new ShowKeyboardRunnable(0, task, outputFile));
    }
}
