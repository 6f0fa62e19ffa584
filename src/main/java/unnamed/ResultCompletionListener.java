/*
 * Completes a TaskCompletionSource when an operation finishes: an exception fails the task, and
 * otherwise the stored result is set. When shouldWait is set, a LoadedRunnable thread starts first
 * and the result waits up to two seconds for it to count down a latch. Both paths use try-set
 * calls, so a task already completed elsewhere is left as it is.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ResultCompletionListener implements CompletionListener {
    public final TaskConnector connector;
    public final TaskCompletionSource taskSource;
    public final boolean shouldWait;
    public final TaskResult result;

    public ResultCompletionListener(final TaskConnector connector, final TaskCompletionSource taskSource, final boolean shouldWait, final TaskResult result) {
        this.connector = connector;
        this.taskSource = taskSource;
        this.shouldWait = shouldWait;
        this.result = result;
    }

    @Override
    public final void onComplete(final Exception ex) {
        if (ex != null) {
            taskSource.trySetException(ex);
        } else {
            if (shouldWait) {
                // Wait up to two seconds for the worker thread, keeping the interrupt status for later
                final CountDownLatch latch = new CountDownLatch(1);
                // The latch goes to the runnable; if it never counts down, the wait ends at the
                // deadline and the result is set anyway.
                new Thread(new LoadedRunnable(25, connector, latch)).start();
                final TimeUnit unit = TimeUnit.SECONDS;
                boolean interrupted = false;
                try {
                    long remainingNanos = unit.toNanos(2L);
                    final long deadline = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (final InterruptedException e) {
                            interrupted = true;
                            // After an interrupt the wait resumes with the time left; a zero or
                            // negative remainder makes await return at once.
                            remainingNanos = deadline - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            taskSource.trySetResult(result);
        }
    }
}
