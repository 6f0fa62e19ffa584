/*
 * Callable that writes one timestamped message to the log store of its CrashReportController. It
 * skips the write if that controller's crash handler is handling a crash when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredLogTask implements Callable {
    public final CrashReportController owner;
    public final long timestamp;
    public final String message;

    public DeferredLogTask(CrashReportController owner, long timestamp, String message) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        CrashExceptionHandler job = owner.crashHandler;
        boolean shouldLog = true;
        // A null crash handler counts as not handling a crash.
        if (job != null && job.handlingCrash.get()) {
            shouldLog = false;
        }
        if (shouldLog) {
            SessionLogWriter tracker = owner.logWriter;
            long timestamp = this.timestamp;
            String message = this.message;
            tracker.store.writeToLog(timestamp, message);
        }
        // The result always carries nothing.
        return null;
    }
}
