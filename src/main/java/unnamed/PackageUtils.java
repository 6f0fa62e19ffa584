package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed-app checks and the text sent along with a shared video.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** True when the package is installed (visible to this app). */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The store page of the given package, sent as the share text. */
    public static String buildShareText(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
