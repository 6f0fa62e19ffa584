/*
 * Lazily created singleton Executor that hands every task to a cached thread pool, which starts
 * threads as needed and reuses idle ones.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor of the app.
 */
public final class AppExecutors implements Executor {
    private static volatile AppExecutors instance;

    private final ExecutorService background = Executors.newCachedThreadPool();

    /**
     * Double-checked locking on the volatile field makes all callers share one instance, and so
     * one pool.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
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
