/*
 * Writes the event name to the debug log under the tag AnalyticsLogger, but only when
 * AdSettings.debugLog is on; otherwise it does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logs an app event.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {}

    public static void log(Context context, String event) {
        if (AdSettings.debugLog) {
            Log.d("AnalyticsLogger", event);
        }
    }
}
