/*
 * Runnable that checks each given permission against the activity's package. It hands the results
 * to the activity's onRequestPermissionsResult with the stored request code, as if a permission
 * request had completed; no prompt is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public final class PermissionCheckTask implements Runnable{
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionCheckTask(int requestCode, Activity activity, String[] permissions) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        int[] permissionResults = new int[this.permissions.length];
        PackageManager packageManager = this.activity.getPackageManager();
        String packageName = this.activity.getPackageName();
        int count = this.permissions.length;

        for (int i = 0; i < count; ++i) {
            // Each result is PackageManager's granted or denied value for the permission at the
            // same index. The activity must implement OnRequestPermissionsResultCallback, or the
            // cast below throws.
            permissionResults[i] = packageManager.checkPermission(this.permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, permissionResults);
    }
}
