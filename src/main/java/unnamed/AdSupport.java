package unnamed;

import android.content.Context;

/**
 * Whether ads are turned off for this user (premium flag in the ad preferences).
 */
public final class AdSupport {
    private AdSupport() {}

    public static boolean isAdDisabled(Context context) {
        try {
            return context != null && context.getSharedPreferences("ap_ads_preferences", 0).getBoolean("key_ad_premium", false);
        } catch (Throwable th) {
            return false;
        }
    }
}
