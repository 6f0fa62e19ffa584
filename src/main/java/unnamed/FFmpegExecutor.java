package unnamed;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;

public final class FFmpegExecutor {

    /**
     * The Config callbacks are static, so each call replaces those set by earlier calls.
     */
    public static void executeAsync(String[] commandArguments, AppModule logCallback) {
        Config.b();
        Config.c = new FFmpegStatsCallback();
        PingLogCallback pingLogCallback = new PingLogCallback(logCallback);
        Config.b = pingLogCallback;

        PingLogCallback action = new PingLogCallback(logCallback);
        // The shared counter gives each execution a unique, increasing id.
        long executionId = ExecutionIds.counter.incrementAndGet();
        AsyncCommandTask executeCallback = new AsyncCommandTask(executionId, commandArguments, action);

        // Runs on the shared thread pool, so several commands may run at once.
        executeCallback.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
