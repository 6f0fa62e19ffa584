package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

/**
 * Permission state of a group of permissions. After a request the picker stores a flag under
 * PermissionKeys.toKey("p" + the permission names), which tells a first request from a permanent
 * denial.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the system dialog can still be shown: never asked yet, or a rationale is due. */
    public static boolean canRequest(Activity activity, String[] permissions) {
        StringBuilder key = new StringBuilder("p");
        for (String permission : permissions) {
            key.append(permission);
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getInt(PermissionKeys.toKey(key.toString()), 0) == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && PermissionStatusChecker.shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
