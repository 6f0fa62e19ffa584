/*
 * Reads config values from the application's manifest meta-data bundle. Any stored type is turned
 * into a string with String.valueOf, and a missing key or bundle gives the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Local config values: the application's manifest meta-data.
 */
public final class ConfigValues {
    private ConfigValues() {}

    public static String getString(Context context, String key, String defaultValue) {
        Bundle metaData = getMetaData(context);
        Object value = metaData != null ? metaData.get(key) : null;
        // A meta-data integer 5 comes back as "5". The default is returned only when the key is
        // absent or its value is null.
        return value != null ? String.valueOf(value) : defaultValue;
    }

    static Bundle getMetaData(Context context) {
        // Any failure, including a null context or a failed package lookup, returns null, so
        // getString falls back to its default.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Throwable th) {
            return null;
        }
    }
}
