package unnamed;

import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Runs one ffmpeg command at a time for the app (audio trimming) and can cancel it.
 */
public final class FFmpegRunner {
    private static volatile long executionId = -1;

    private FFmpegRunner() {
    }

    public static void run(String[] arguments, ProgressCallback callback) {
        executionId = FFmpegExecutor.executeAsync(arguments, callback);
    }

    /** Cancels the command started last; its callback then gets onCancelled. */
    public static void cancel() {
        FFmpeg.cancel(executionId);
    }
}
