package unnamed;

/**
 * App-wide settings read by the settings and billing screens. The ad config (AdConfigLoader) sets
 * the addresses from FEEDBACK, PRIVACY_URL and STORE_URL; without them they stay empty (feedback
 * then falls back to R.string.AP_FEEDBACK). Nothing sets backPressDelay: no extra Back delay.
 */
public final class AppConfig {
    public static String feedbackAddress = "";
    public static String privacyPolicyUrl = "";
    public static String moreAppsUrl = "";
    public static int backPressDelay;

    private AppConfig() {
    }
}
