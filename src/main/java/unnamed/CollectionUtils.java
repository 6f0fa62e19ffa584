package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Collection;

/**
 * Small helpers of the ad layer: list membership, logging and the request gates.
 */
public final class CollectionUtils {
    private static final String TAG = "AdLayer";

    private CollectionUtils() {}

    public static boolean contains(Collection<?> collection, Object item) {
        return collection != null && collection.contains(item);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** An ad request is invalid without a context or when ads are turned off for this user. */
    public static boolean isInvalidAdRequest(Context context) {
        return context == null || AdSupport.isAdDisabled(context);
    }

    /** Showing is blocked on the same conditions as requesting. */
    public static boolean isShowBlocked(Context context) {
        return isInvalidAdRequest(context);
    }

    // Local config readers (manifest meta-data); a missing or unreadable key gives the default.

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        String value = ConfigValues.getString(context, key, null);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static String readString(Context context, String key, String defaultValue) {
        return ConfigValues.getString(context, key, defaultValue);
    }

    public static int readInt(Context context, int defaultValue, String key) {
        try {
            String value = ConfigValues.getString(context, key, null);
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static long parseLong(long defaultValue, String value) {
        try {
            return value != null && !value.trim().isEmpty() ? Long.parseLong(value.trim()) : defaultValue;
        } catch (Throwable th) {
            return defaultValue;
        }
    }
}
