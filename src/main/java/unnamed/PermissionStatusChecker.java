/*
 * Static wrappers over ActivityCompat that take the request code first. A request's result comes
 * back in the activity's onRequestPermissionsResult with that code.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests. */
public final class PermissionStatusChecker {
    private PermissionStatusChecker() {
    }

    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
