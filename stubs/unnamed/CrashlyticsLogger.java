// Stand-in for Firebase Crashlytics' Logger (not served here), under the renamed name the code uses: the shared "FirebaseCrashlytics" logger.
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger defaultInstance = new CrashlyticsLogger();

    public boolean isLoggable(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    public void logError(String message, Throwable error) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, error);
        }
    }
}
