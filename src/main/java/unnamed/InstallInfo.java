package unnamed;

import android.content.Context;

/**
 * Install time of this app.
 */
public final class InstallInfo {
    private InstallInfo() {}

    /** First install time in ms, or 0 when it cannot be read. */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable th) {
            return 0L;
        }
    }
}
