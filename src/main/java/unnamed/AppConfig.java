package unnamed;

/**
 * App-wide settings read by the settings and billing screens. Nothing in this project sets them
 * from a remote source, so the defaults hold: empty addresses (feedback then falls back to
 * R.string.AP_FEEDBACK) and no extra Back delay.
 */
public final class AppConfig {
    public static String feedbackAddress = "";
    public static String privacyPolicyUrl = "";
    public static String moreAppsUrl = "";
    public static int backPressDelay;

    private AppConfig() {
    }
}
