/*
 * Runs one of three background jobs chosen by mode, reading its inputs from the four untyped
 * fields and casting each to the type that job expects. Mode 0 runs an event-store cleanup and
 * then either uploads for a target when a network is connected or schedules an offline reschedule
 * task. Mode 1 builds an FFmpeg argument list that combines a video with a looping audio track.
 * Any other mode loads image paths through Glide into files and reports them on the main thread.
 * The second constructor fixes mode to 1.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Build;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.jalvomex.editor.slideshow.activity.FFmpegActivity;
import com.jalvomex.editor.slideshow.activity.SuperActivity;

import java.io.File;
import java.util.ArrayList;

public final class BackgroundTask2 implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object target;
    public final Object callback;
    public final int count;

    /**
     * owner, target and callback are cast in run according to mode, so passing the wrong types
     * only fails with a ClassCastException when run executes.
     */
    public BackgroundTask2(Object realTask, Object kind, int count, Object onDone, int mode) {
        this.mode = mode;
        this.owner = realTask;
        this.target = kind;
        this.count = count;
        this.callback = onDone;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                var uploader = (UploadRunner) this.owner;
                final var uploadTarget = (UploadTarget) this.target;
                final var count = this.count;
                final var runnable = (Runnable) this.callback;
                try {
                    final var guard = uploader.guard;
                    final var eventStore = uploader.eventStore;
                    // Cleanup runs under the guard before the connectivity check, so it happens
                    // whether or not an upload follows.
                    guard.runGuarded(eventStore::cleanUp);
                    // getActiveNetworkInfo returns null when no network is active, and that case
                    // takes the offline branch below.
                    final var networkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        uploader.upload(uploadTarget, count);
                        return;
                    }
                    uploader.guard.runGuarded(new OfflineRescheduleTask(uploader, uploadTarget, count));
                    return;
                } catch (SynchronizationException exception) {
                    // When the guard throws SynchronizationException, the target is rescheduled
                    // with count raised by one, so an attempt at count 2 is retried as 3.
                    uploader.retryScheduler.schedule(uploadTarget, count + 1);
                    return;
                } finally {
                    // The finally block runs the callback on every exit from mode 0: after an
                    // upload, after the offline branch, after a retry, and also when some other
                    // exception propagates.
                    runnable.run();
                }
            case 1:
                var videoExportTask = (VideoExportTask) this.owner;
                var outputFile = (File) this.target;
                var onDone = (File) this.callback;
                var k = this.count;
                var dialog = videoExportTask.activity.binding;
                // The progress UI is reset only when the binding exists, and the export goes ahead
                // either way.
                if (dialog != null) {
                    dialog.progressBar.setProgress(0);
                    videoExportTask.activity.binding.percentText.setText("0 %");
                }
                final var outputPath = outputFile.getPath();
                var inputFile = onDone.getPath();
                var musicPath = videoExportTask.activity.filePath;
                // The arguments are written '|'-separated and split into an array at the end.
                // '-stream_loop -1' loops the second input (the music) without end, and
                // '-shortest' stops output when the video ends.
                var stringBuffer = new StringBuilder();
                stringBuffer.append("-i|");
                stringBuffer.append(inputFile);
                stringBuffer.append("|-stream_loop|-1|-i|");
                stringBuffer.append(musicPath);
                // On a blacklisted manufacturer or model, the video is copied and the audio goes
                // through the aresample filter to keep it in sync. Elsewhere both streams are
                // copied unchanged.
                boolean useResample = FFmpegActivity.isBlacklisted(Build.MANUFACTURER) || FFmpegActivity.isBlacklisted(Build.MODEL);
                if (useResample) {
                    stringBuffer.append("|-map|0:v|-map|1:a|-c:v|copy|-af|aresample=async=1:min_hard_comp=0.100000:first_pts=0|");
                } else {
                    stringBuffer.append("|-map|0:v|-map|1:a|-c|copy|");
                }
                stringBuffer.append("-shortest|");
                stringBuffer.append(outputPath);
                stringBuffer.append("|-y");
                // The array starts "-i", the video path, "-stream_loop", "-1", "-i", the music
                // path, and ends "-shortest", the output path, "-y". The "-y" flag overwrites an
                // existing output file.
                String[] fFmpegArgs = stringBuffer.toString().split("\\|");
                final var fVideoOnDone = onDone;
                final var fOutputFile = outputFile;
                // FFmpeg runs asynchronously, so the callback receives count, the task and both
                // files to handle the result when it finishes.
                FFmpegExecutor.executeAsync(fFmpegArgs, new ExportResultCallback(k, videoExportTask, fVideoOnDone, fOutputFile));
                return;
            default:
                var activity = (SuperActivity) this.owner;
                var imagePaths = (ArrayList<String>) this.target;
                // In this mode count is passed to Glide's override, so each image is loaded at
                // that size in both dimensions.
                var timeoutAndGravity = this.count;
                var callback = (SuperActivity.PathsCallback) this.callback;
                final var size = imagePaths != null ? imagePaths.size() : 0;
                var pathsResults = new ArrayList<String>();
                // A null or empty list returns without ever calling the callback.
                if (size > 0) {
                    for (int index = 0; index < size; index++) {
                        String path = imagePaths.get(index);
                        try {
                            var context = activity.getApplicationContext();
                            var requestBuilderKt = ImageLoader.with(context);
                            var fileRequest = requestBuilderKt.as(File.class);
                            // skipMemoryCacheOf(true) is built once by Glide and then reused for every later load.
                            var request = fileRequest.apply(RequestOptions.skipMemoryCacheOf(true))
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .skipMemoryCache(true)
                                            .override(timeoutAndGravity))
                                    .load(path);
                            // get blocks this thread until Glide delivers the file, so this mode
                            // must not run on the main thread.
                            var futureTarget = request.submit();
                            File fileResult = futureTarget.get();
                            if (FileUtils.isValidFile(fileResult)) {
                                String filePath = fileResult.getPath();
                                pathsResults.add(filePath);
                                // Progress uses the zero-based index, so with 3 images the texts
                                // are 0/3, 1/3 and 2/3.
                                String progress = (index + "/" + size);
                                activity.runOnMain(new ShowKeyboardRunnable(2, activity, progress));
                            }
                        } catch (Throwable ignored) {
                            // Paths that fail to load are skipped.
                        }
                    }
                    // pathsResults holds only the files that loaded and passed the validity check,
                    // in input order, so it can be shorter than imagePaths.
                    activity.runOnMain(() -> callback.onPathsReady(pathsResults));
                }
                return;
        }
    }

    /**
     * Builds the export job for mode 1. Its parameter order differs from the general constructor:
     * count comes first and mode is implied.
     */
    public BackgroundTask2(int count, VideoExportTask owner, File target, File callback) {
        this.mode = 1;
        this.owner = owner;
        this.target = target;
        this.callback = callback;
        this.count = count;
    }
}
