package unnamed;

import android.app.Activity;

/**
 * Guards run before touching an activity from a callback: the activity must exist and be neither
 * finishing nor destroyed. The callers use several names for the same check.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValid(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isAvailable(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean hasPermission(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean hasPermissions(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean canRequestPermissions(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isUnavailable(Activity activity) {
        return !isActivityValid(activity);
    }

    public static boolean isFinishing(Activity activity) {
        return !isActivityValid(activity);
    }
}
