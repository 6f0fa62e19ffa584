package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Process-wide state of the ad SDK start-up: whether the completion listener was registered and
 * whether start-up failed.
 */
public final class AdInitializer {
    private static volatile AdInitializer instance;

    public volatile boolean started;
    public volatile boolean failed;
    public Client client;

    public interface Client {
        Task<Void> getInitializationTask();
    }

    public static AdInitializer getInstance() {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer();
                }
            }
        }
        return instance;
    }
}
