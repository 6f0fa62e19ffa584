package unnamed;

import android.content.Context;

/**
 * App start-up work run from MyApplication.onCreate. Repeated calls do the work once.
 */
public final class StartupHelper {
    public static volatile boolean initialized;

    private StartupHelper() {}

    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        synchronized (StartupHelper.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
    }
}
