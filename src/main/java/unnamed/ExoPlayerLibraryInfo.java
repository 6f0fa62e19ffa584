/*
 * Tracks registered module names in a set and in a comma-joined version string.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public final class ExoPlayerLibraryInfo {
    public static String version = "goog.exo.core";

    public static final HashSet<String> registeredModules;

    static {
        registeredModules = new HashSet<>();
    }

    public static synchronized void registerModule(String moduleName) {
        // Appends only names the set did not hold yet, so a repeat leaves version unchanged.
        if (registeredModules.add(moduleName)) {
            version += ", " + moduleName;
        }
    }
}
