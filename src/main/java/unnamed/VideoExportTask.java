package unnamed;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Renders the editor session frame by frame into a temporary MP4, then either hands it to
 * BackgroundTask2 (mode 1) or copies it to a timestamped output file.
 */
public final class VideoExportTask implements Runnable {
    public final ExportVideoActivity activity;

    public VideoExportTask(ExportVideoActivity exportVideoActivity) {
        this.activity = exportVideoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExportVideoActivity exportVideoActivity = this.activity;
        exportVideoActivity.isCancelled = false;
        exportVideoActivity.isSaving = true;
        File file = new File(StorageUtils.getInternalDir(this.activity, ".video"), "temp_video.mp4");
        // Output names follow Video_yyyyMMdd_HHmmss.mp4 in the default locale's local time.
        String str = "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
        File file2 = new File(StorageUtils.getOutputDir(this.activity, PathConstants.baseDir), str);
        this.activity.mediaStore.prepare();
        int frameCount = this.activity.mediaStore.getTotalFrames();
        this.activity.mediaStore.getClass();
        // Duration in milliseconds at 30 frames per second
        int durationMs = (int) ((frameCount / 30.0f) * 1000);
        try {
            ExportVideoActivity exportVideoActivity2 = this.activity;
            int height = exportVideoActivity2.videoHeight;
            // Width is derived from the height. For example, a height of 1920 with a ratio of 1.5
            // gives a width of 1280.
            int width = (int) (height / VideoSettings.getAspectRatio());
            // H.264 encoders take even sizes only (480 at 16:9 gives 853, encoded as 852).
            width &= ~1;
            exportVideoActivity2.mediaStore.stopped = true;
            VideoEncoder encoder = new VideoEncoder(file, width, height);
            encoder.start();
            int lastProgress = 0;
            int frame = 0;
            while (frame < frameCount) {
                ExportVideoActivity exportVideoActivity3 = this.activity;
                // Cancellation is checked once per frame. This early return releases the encoder,
                // drops the temporary file and skips all file handling below.
                if (exportVideoActivity3.isCancelled) {
                    exportVideoActivity3.mediaStore.stopped = true;
                    encoder.release();
                    // Exit in the dialog ends the export and leaves the screen.
                    exportVideoActivity3.isSaving = false;
                    FileUtils.deleteFile(file);
                    exportVideoActivity3.runOnMain(exportVideoActivity3::finish);
                    return;
                }
                int progress = (int) ((frame / (float) frameCount) * 100.0f);
                // Progress is posted only when the integer percent changes. With 300 frames, that
                // is once every 3 frames.
                if (progress != lastProgress) {
                    final int percent = progress;
                    exportVideoActivity3.runOnMain(() -> exportVideoActivity3.showProgress("1/2", percent));
                    lastProgress = progress;
                }
                // An error on one frame is swallowed and the loop continues with the next frame.
                try {
                    encoder.drainEncoder(false);
                    Canvas canvasLockCanvas = encoder.inputSurface.lockCanvas(null);
                    EditorSession.getInstance().drawFrame(canvasLockCanvas, frame, encoder.width, encoder.height);
                    encoder.inputSurface.unlockCanvasAndPost(canvasLockCanvas);
                } catch (Throwable ignored) {
                }
                frame++;
            }
            try {
                // The final drain with true runs only after every frame has been submitted, and
                // the encoder is released afterwards even if that drain fails.
                encoder.drainEncoder(true);
            } catch (Throwable ignored) {
            } finally {
                encoder.release();
            }
            this.activity.mediaStore.stopped = true;
        } catch (Throwable ignored) {
            this.activity.mediaStore.stopped = true;
        }
        if (this.activity.isCancelled) {
            // Exit was pressed after the last frame: leave without saving.
            this.activity.isSaving = false;
            FileUtils.deleteFile(file);
            this.activity.runOnMain(this.activity::finish);
            return;
        }
        if (FileUtils.isValidFile(file)) {
            // When an existing filePath is valid, BackgroundTask2 finishes the export.
            // Otherwise the temporary file is copied here and isSaving is cleared first.
            if (!TextUtils.isEmpty(this.activity.filePath) && FileUtils.isValidFile(new File(this.activity.filePath))) {
                this.activity.runOnMain(new BackgroundTask2(durationMs, this, file2, file));
                return;
            } else {
                this.activity.isSaving = false;
                copyVideoFile(file, file2);
                this.activity.runOnMain(new ShowKeyboardRunnable(0, this, file2));
                return;
            }
        }
        this.activity.isSaving = false;
        // Nothing was rendered: the result dialog shows the save error.
        this.activity.runOnMain(new ShowKeyboardRunnable(0, this, file2));
    }

    public static void copyVideoFile(File file, File file2) {
        // The copy happens only when the target is missing or under 5120 bytes. The source is
        // deleted once the target is valid, or right away if the target was already large enough.
        if (!file2.exists() || file2.length() < 5120) {
            if (FileUtils.isValidFile(file)) {
                try {
                    try (FileInputStream in = new FileInputStream(file)) {
                        FontFileUtils.copyStreamToFile(file2, in);
                    }
                } catch (Throwable ignored) {
                }
            }
            if (!FileUtils.isValidFile(file2)) {
                return;
            }
        }
        FileUtils.deleteFile(file);
    }
}
