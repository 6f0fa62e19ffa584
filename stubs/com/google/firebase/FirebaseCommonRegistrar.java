// Stand-in for Firebase common (not served here): the version-entry value helpers the caller names.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public class FirebaseCommonRegistrar {
    /** The app's minimum SDK level, or "" when unknown. */
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }

    /** The value as given. */
    public static String b(String value) {
        return value;
    }
}
