/*
 * Runs submitted work on one shared cached thread pool, which starts threads as needed and reuses
 * idle ones.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executor for feed loading and pack downloads.
 */
public final class TaskRunner implements Executor {
    private static volatile TaskRunner instance;

    private final ExecutorService background = Executors.newCachedThreadPool();

    public static TaskRunner getInstance() {
        // Double-checked locking: the volatile instance lets the unlocked first check see a fully
        // built object, and the second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        background.execute(command);
    }
}
