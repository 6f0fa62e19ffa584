package unnamed;

import android.content.Context;

/**
 * Whether the first shown ad is recorded (pref FIRST_AD_SHOWED).
 */
public final class FirstAdTracker {
    private FirstAdTracker() {}

    public static boolean isEnabled(Context context) {
        return context != null;
    }
}
