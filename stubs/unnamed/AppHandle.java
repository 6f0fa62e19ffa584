// Stand-in for the Firebase app handle (Firebase not served here): the members BackgroundStateListener uses.
package unnamed;

import java.util.function.Supplier;

public class AppHandle {
    public Supplier<ForegroundListener> foregroundTaskProvider;

    public interface BackgroundCallback {
        void onBackgroundStateChanged(boolean background);
    }

    public interface ForegroundListener {
        void onEnterForeground();
    }
}
