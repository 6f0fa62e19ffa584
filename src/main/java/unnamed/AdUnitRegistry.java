/*
 * Collects the native, app-open and interstitial unit ids from AdConfig into a thread-safe set,
 * skipping empty ones, and answers whether a given id is among them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The ad unit ids this app uses, registered at splash start.
 */
public final class AdUnitRegistry {
    /**
     * A copy-on-write set, so lookups can run while initialize is adding; registering the same id
     * twice keeps one entry.
     */
    public static final Set<String> units = new CopyOnWriteArraySet<>();

    private AdUnitRegistry() {}

    public static void initialize(Context context) {
        register(AdConfig.admNativeUnitId);
        register(AdConfig.APP_OPEN_UNIT_ID);
        register(AdConfig.INTERSTITIAL_UNIT_ID);
    }

    private static void register(String id) {
        if (!TextUtils.isEmpty(id)) {
            units.add(id);
        }
    }

    public static boolean isUnitUsed(String id) {
        return !TextUtils.isEmpty(id) && units.contains(id);
    }
}
