package unnamed;

import android.content.Context;

/**
 * App start-up work run from MyApplication.onCreate. Repeated calls do the work once.
 */
public final class StartupHelper {
    public static volatile boolean initialized;

    private StartupHelper() {}

    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        synchronized (StartupHelper.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        // Ad settings: manifest meta-data first, then remote config, so a remote key wins.
        AdConfigLoader.loadLocalConfig(context);
        AdConfigLoader.loadRemoteConfig();
        // The Pangle bridge reads its ids from AdConfig.
        AdConfig.APP_ID = AdSettings.pangleAppId;
        AdConfig.APP_OPEN_UNIT_ID = AdSettings.pangleAppOpenId;
        AdConfig.INTERSTITIAL_UNIT_ID = AdSettings.pangleInterstitialId;
    }
}
