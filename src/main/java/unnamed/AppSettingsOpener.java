/*
 * Starts the system app-details screen for this package, using a "package" URI built from the
 * activity's package name, and swallows any Throwable, such as no handler for the intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system settings page of this app. */
public final class AppSettingsOpener {

    private AppSettingsOpener() {
    }

    public static void open(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (Throwable ignored) {
        }
    }
}
