package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Static ad switches and pacing values (filled from remote config).
 */
public final class AdSettings {
    public static boolean adsEnabled = true;
    public static boolean nativeEnabled = true;
    public static boolean reopenEnabled;
    public static long delayMillis = 30000L;
    public static long expiryTime;
    public static long resumeDelay = 5000L;
    public static int limitWidth = 100;
    public static int limitHeight = 5;
    public static int consentVersion;
    public static boolean debugLog;
    public static String admobInterstitialId;
    public static String pangleInterstitialId;
    public static int maxClicksPerDay;
    public static int maxImpressionsPerDay;
    public static int adInterval = 5;

    // Values read by AdConfigLoader (remote or local config).
    public static boolean adLimit;
    public static boolean adRelease;
    public static long adReleaseTime;
    public static long adTimeout;
    public static String admobAppId;
    public static String admobAppOpenId;
    public static String admobIdleTime;
    public static boolean admobLimit;
    public static String admobNativeBannerId;
    public static String admobNativeId;
    public static long admobOpenAdTimeout;
    public static String admobPublisherId;
    public static String admobRewardedId;
    public static String admobSmartBannerId;
    public static long analyticsTime;
    public static int appTimeout;
    public static boolean checkAppGad;
    public static boolean firstAdCache;
    public static String ignoreAppOpenAd;
    public static int maxRewarded;
    public static String pangleAppId;
    public static String pangleAppOpenId;
    public static String pangleBannerId;
    public static String pangleLargeBannerId;
    public static String pangleMediumBannerId;
    public static String pangleNativeBannerId;
    public static String pangleNativeId;

    private AdSettings() {}

    /**
     * Shows a template banner in the view. No template source is served here: nothing is added.
     */
    public static void showBannerAd(Activity activity, ViewGroup view, AdSlot slot, Object listener, int style, boolean removeShimmer) {}

    /**
     * Shows a template native ad in the view: the house ad (AppSettings.showAd). With the flag set it
     * is taken from the cached list first, which the house-ad loader allows only under FIRST_AD_CACHE
     * (firstAdCache).
     */
    public static void showNativeAd(Activity activity, ViewGroup view, boolean removeShimmer, AdSlot slot, Object listener) {
        AppSettings.showAd(activity, view, removeShimmer, null, listener instanceof AdRenderListener ? (AdRenderListener) listener : null);
    }
}
