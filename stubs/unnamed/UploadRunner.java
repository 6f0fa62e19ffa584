// Stand-in for the Google datatransport runtime (not served here): the Uploader parts that BackgroundTask2 mode 0 reaches.
package unnamed;

import android.content.Context;

public class UploadRunner {
    public Context context;
    public Guard guard;
    public EventStore eventStore;
    public RetryScheduler retryScheduler;

    public void upload(UploadTarget target, int attempt) {
    }

    public interface Guard {
        <T> T runGuarded(CriticalSection<T> section);
    }

    public interface CriticalSection<T> {
        T execute();
    }

    public interface EventStore {
        int cleanUp();
    }

    public interface RetryScheduler {
        void schedule(UploadTarget target, int attempt);
    }
}
