// Stand-in for a Firebase task executor holder (not served here; not com.google.android.gms.tasks.TaskExecutors, which has no such field), under the renamed name the code uses: the shared background executor.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-executor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }
}
