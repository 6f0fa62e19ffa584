package unnamed;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class FFmpegExecutor {

    /**
     * The Config callbacks are static, so each call replaces those set by earlier calls. A
     * callback that is also a StatisticsCallback gets ffmpeg's progress. Returns the execution id.
     */
    public static long executeAsync(String[] commandArguments, ExecuteCallback logCallback) {
        Config.b();
        Config.c = logCallback instanceof StatisticsCallback ? (StatisticsCallback) logCallback : new FFmpegStatsCallback();
        PingLogCallback pingLogCallback = new PingLogCallback(logCallback);
        Config.b = pingLogCallback;

        PingLogCallback action = new PingLogCallback(logCallback);
        // The shared counter gives each execution a unique, increasing id.
        long executionId = ExecutionIds.counter.incrementAndGet();
        AsyncCommandTask executeCallback = new AsyncCommandTask(executionId, commandArguments, action);

        // Runs on the shared thread pool, so several commands may run at once.
        executeCallback.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return executionId;
    }
}
