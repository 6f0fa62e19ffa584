package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Lớp nạp cấu hình quảng cáo vào AppSettings từ các nguồn khác nhau.
 */
public final class AdConfigLoader {

    // Object để khóa đồng bộ (tránh lỗi đa luồng khi ghi data vào AppSettings)
    public static final Object LOCK = new Object();

    /**
     * Trả về true nếu network là ADM, admobLimit được bật và
     * PermissionKeys.matches(admobIdleTime) trả về false.
     */
    public static boolean shouldUseAdm(AdNetwork network) {
        // PermissionKeys.matches is evaluated only when the network is ADM and admobLimit is set.
        // All three loaders below rewrite both of those settings.
        return network == AdNetwork.ADM && AppSettings.admobLimit && !PermissionKeys.matches(AppSettings.admobIdleTime);
    }

    /**
     * Hàm tiện ích kiểm tra ID quảng cáo.
     * Trả về False nếu ID rỗng hoặc chứa các từ khóa rác như "_ID_".
     */
    public static boolean isValidAdUnitId(String adUnitId) {
        // TextUtils.isEmpty treats null as empty, so a null ID returns false before any contains
        // call.
        return !TextUtils.isEmpty(adUnitId)
                && !adUnitId.contains("_unused_") // ID không dùng
                && !adUnitId.contains("_ID_")     // ID chưa thay thế (placeholder)
                && !adUnitId.contains("_URL_");   // Link chưa thay thế
    }

    /**
     * Nạp cấu hình từ ConfigStore.
     */
    public static void loadRemoteConfig() {
        // All three loaders lock the same LOCK, so their writes to AppSettings never interleave
        // with each other.
        synchronized (LOCK) { // Khóa luồng để an toàn dữ liệu
            // Lấy instance của Config
            ConfigStore store = ConfigStore.getInstance();

            // --- CẤU HÌNH AdMob ---
            AppSettings.admobRequestConsent = store.getBoolean("ADMOB_REQUEST_CONSENT", AppSettings.admobRequestConsent);
            // Every read passes the field's current value as the default, so a key absent from the
            // source leaves that field as it was. When loaders run one after another, the last
            // source holding a key wins.
            AppSettings.admobPublisherId = store.getString("ADMOB_PUBLISHER_ID", AppSettings.admobPublisherId);
            // Numeric getters take the default first and the key second, the reverse of getString
            // and getBoolean. ADMOB_NUM_SHOW_CONSENT is read only by this loader.
            AppSettings.admobNumShowConsent = store.getInt(AppSettings.admobNumShowConsent, "ADMOB_NUM_SHOW_CONSENT");
            AppSettings.admobAppId = store.getString("ADMOB_APP_ID", AppSettings.admobAppId);
            // Ad unit IDs are stored exactly as read, and isValidAdUnitId is not applied to them
            // here.
            AppSettings.admobInterstitialId = store.getString("ADMOB_INTERSTITIAL_ID", AppSettings.admobInterstitialId);
            AppSettings.admobNativeId = store.getString("ADMOB_NATIVE_ID", AppSettings.admobNativeId);
            AppSettings.admobNativeBannerId = store.getString("ADMOB_NATIVE_BANNER_ID", AppSettings.admobNativeBannerId);
            AppSettings.admobSmartBannerId = store.getString("ADMOB_SMARTBANNER_ID", AppSettings.admobSmartBannerId);
            AppSettings.admobRewardedId = store.getString("ADMOB_REWARDED_ID", AppSettings.admobRewardedId);
            AppSettings.admobAppOpenId = store.getString("ADMOB_APP_OPEN_ID", AppSettings.admobAppOpenId);
            // admobLimit and admobIdleTime together drive shouldUseAdm.
            AppSettings.admobLimit = store.getBoolean("ADMOB_LIMIT", AppSettings.admobLimit);
            AppSettings.admobIdleTime = store.getString("ADMOB_IDLE_TIME", AppSettings.admobIdleTime);
            AppSettings.admobImpressions = store.getInt(AppSettings.admobImpressions, "ADMOB_IMPRESSIONS");
            // Longs come straight from getLong here. The other two loaders read them as strings
            // and convert them with parseLong.
            AppSettings.admobOpenAdTimeout = store.getLong(AppSettings.admobOpenAdTimeout, "ADMOB_OPEN_AD_TIMEOUT");
            AppSettings.admobOpenAdUnlimited = store.getBoolean("ADMOB_OPEN_AD_UNLIMITED", AppSettings.admobOpenAdUnlimited);

            // --- CẤU HÌNH Pangle ---
            AppSettings.pangleAppId = store.getString("PANGLE_APP_ID", AppSettings.pangleAppId);
            AppSettings.pangleInterstitialId = store.getString("PANGLE_INTERSTITIAL_ID", AppSettings.pangleInterstitialId);
            AppSettings.pangleNativeId = store.getString("PANGLE_NATIVE_ID", AppSettings.pangleNativeId);
            AppSettings.pangleNativeBannerId = store.getString("PANGLE_NATIVE_BANNER_ID", AppSettings.pangleNativeBannerId);
            AppSettings.pangleBannerId = store.getString("PANGLE_BANNER_ID", AppSettings.pangleBannerId);
            AppSettings.pangleMediumBannerId = store.getString("PANGLE_MEDIUM_BANNER_ID", AppSettings.pangleMediumBannerId);
            AppSettings.pangleLargeBannerId = store.getString("PANGLE_LARGE_BANNER_ID", AppSettings.pangleLargeBannerId);
            AppSettings.pangleAppOpenId = store.getString("PANGLE_APP_OPEN_ID", AppSettings.pangleAppOpenId);
            AppSettings.firstAdCache = store.getBoolean("FIRST_AD_CACHE", AppSettings.firstAdCache);

            // --- CẤU HÌNH Interstitial / Rewarded ---
            AppSettings.interstitialRate = store.getInt(AppSettings.interstitialRate, "INTERSTITIAL_RATE");
            AppSettings.interstitialLevel = store.getInt(AppSettings.interstitialLevel, "INTERSTITIAL_LEVEL");
            AppSettings.interstitialThreshold = store.getInt(AppSettings.interstitialThreshold, "INTERSTITIAL_THRESHOLD");
            AppSettings.interstitialMaxClick = store.getInt(AppSettings.interstitialMaxClick, "INTERSTITIAL_MAX_CLICK");
            AppSettings.maxRewarded = store.getInt(AppSettings.maxRewarded, "MAX_REWARDED");

            // --- CẤU HÌNH URL / Link ---
            AppSettings.privacyUrl = store.getString("PRIVACY_URL", AppSettings.privacyUrl);
            AppSettings.storeUrl = store.getString("STORE_URL", AppSettings.storeUrl);
            AppSettings.feedback = store.getString("FEEDBACK", AppSettings.feedback);

            // --- CẤU HÌNH Timeout & Logic Ads ---
            AppSettings.appTimeout = store.getInt(AppSettings.appTimeout, "APP_TIMEOUT");
            // adTimeout is a long while appTimeout is an int, and each uses the getter of matching
            // type.
            AppSettings.adTimeout = store.getLong(AppSettings.adTimeout, "AD_TIMEOUT");
            AppSettings.adRelease = store.getBoolean("AD_RELEASE", AppSettings.adRelease);
            AppSettings.adReleaseTime = store.getLong(AppSettings.adReleaseTime, "AD_RELEASE_TIME");
            AppSettings.adLog = store.getBoolean("AD_LOG", AppSettings.adLog);

            // --- Các cấu hình khác ---
            AppSettings.analyticsTime = store.getLong(AppSettings.analyticsTime, "ANALYTICS_TIME");
            // This loader reads IGNORE_APP_OPEN_AD, whereas loadLocalConfig fills the same field
            // from ADMOB_APP_OPEN_ID.
            AppSettings.ignoreAppOpenAd = store.getString("IGNORE_APP_OPEN_AD", AppSettings.ignoreAppOpenAd);
            AppSettings.checkAppGad = store.getBoolean("CHECK_APP_GAD", AppSettings.checkAppGad);
        }
    }

    /**
     * Nạp cấu hình qua CollectionUtils và ConfigValues theo Context.
     */
    public static void loadLocalConfig(Context context) {
        // Uses the same keep-current-value defaults as loadRemoteConfig, read per Context. It
        // skips ADMOB_NUM_SHOW_CONSENT but is the only loader that reads AD_LIMIT.
        synchronized (LOCK) {
            AppSettings.admobRequestConsent = CollectionUtils.readBoolean(context, "ADMOB_REQUEST_CONSENT", AppSettings.admobRequestConsent);
            AppSettings.admobPublisherId = CollectionUtils.readString(context, "ADMOB_PUBLISHER_ID", AppSettings.admobPublisherId);
            AppSettings.admobAppId = CollectionUtils.readString(context, "ADMOB_APP_ID", AppSettings.admobAppId);
            AppSettings.admobInterstitialId = CollectionUtils.readString(context, "ADMOB_INTERSTITIAL_ID", AppSettings.admobInterstitialId);
            AppSettings.admobNativeId = CollectionUtils.readString(context, "ADMOB_NATIVE_ID", AppSettings.admobNativeId);
            AppSettings.admobNativeBannerId = CollectionUtils.readString(context, "ADMOB_NATIVE_BANNER_ID", AppSettings.admobNativeBannerId);
            AppSettings.admobSmartBannerId = CollectionUtils.readString(context, "ADMOB_SMARTBANNER_ID", AppSettings.admobSmartBannerId);
            AppSettings.admobRewardedId = CollectionUtils.readString(context, "ADMOB_REWARDED_ID", AppSettings.admobRewardedId);
            AppSettings.admobAppOpenId = CollectionUtils.readString(context, "ADMOB_APP_OPEN_ID", AppSettings.admobAppOpenId);
            AppSettings.admobLimit = CollectionUtils.readBoolean(context, "ADMOB_LIMIT", AppSettings.admobLimit);
            AppSettings.admobIdleTime = CollectionUtils.readString(context, "ADMOB_IDLE_TIME", AppSettings.admobIdleTime);
            // readInt keeps the same order as the other numeric getters: context, default, then
            // key.
            AppSettings.admobImpressions = CollectionUtils.readInt(context, AppSettings.admobImpressions, "ADMOB_IMPRESSIONS");
            // Chuyển chuỗi sang số, giữ giá trị cũ làm mặc định
            AppSettings.admobOpenAdTimeout = CollectionUtils.parseLong(AppSettings.admobOpenAdTimeout, ConfigValues.getString(context, "ADMOB_OPEN_AD_TIMEOUT", ""));
            AppSettings.admobOpenAdUnlimited = CollectionUtils.readBoolean(context, "ADMOB_OPEN_AD_UNLIMITED", AppSettings.admobOpenAdUnlimited);
            AppSettings.pangleAppId = CollectionUtils.readString(context, "PANGLE_APP_ID", AppSettings.pangleAppId);
            AppSettings.pangleInterstitialId = CollectionUtils.readString(context, "PANGLE_INTERSTITIAL_ID", AppSettings.pangleInterstitialId);
            AppSettings.pangleNativeId = CollectionUtils.readString(context, "PANGLE_NATIVE_ID", AppSettings.pangleNativeId);
            AppSettings.pangleNativeBannerId = CollectionUtils.readString(context, "PANGLE_NATIVE_BANNER_ID", AppSettings.pangleNativeBannerId);
            AppSettings.pangleBannerId = CollectionUtils.readString(context, "PANGLE_BANNER_ID", AppSettings.pangleBannerId);
            AppSettings.pangleMediumBannerId = CollectionUtils.readString(context, "PANGLE_MEDIUM_BANNER_ID", AppSettings.pangleMediumBannerId);
            AppSettings.pangleLargeBannerId = CollectionUtils.readString(context, "PANGLE_LARGE_BANNER_ID", AppSettings.pangleLargeBannerId);
            AppSettings.pangleAppOpenId = CollectionUtils.readString(context, "PANGLE_APP_OPEN_ID", AppSettings.pangleAppOpenId);
            AppSettings.firstAdCache = CollectionUtils.readBoolean(context, "FIRST_AD_CACHE", AppSettings.firstAdCache);
            AppSettings.interstitialRate = CollectionUtils.readInt(context, AppSettings.interstitialRate, "INTERSTITIAL_RATE");
            AppSettings.interstitialLevel = CollectionUtils.readInt(context, AppSettings.interstitialLevel, "INTERSTITIAL_LEVEL");
            AppSettings.interstitialThreshold = CollectionUtils.readInt(context, AppSettings.interstitialThreshold, "INTERSTITIAL_THRESHOLD");
            AppSettings.interstitialMaxClick = CollectionUtils.readInt(context, AppSettings.interstitialMaxClick, "INTERSTITIAL_MAX_CLICK");
            AppSettings.maxRewarded = CollectionUtils.readInt(context, AppSettings.maxRewarded, "MAX_REWARDED");
            AppSettings.privacyUrl = CollectionUtils.readString(context, "PRIVACY_URL", AppSettings.privacyUrl);
            AppSettings.storeUrl = CollectionUtils.readString(context, "STORE_URL", AppSettings.storeUrl);
            AppSettings.feedback = CollectionUtils.readString(context, "FEEDBACK", AppSettings.feedback);
            AppSettings.appTimeout = CollectionUtils.readInt(context, AppSettings.appTimeout, "APP_TIMEOUT");
            // A missing key comes back as the empty string, which goes to parseLong together with
            // the current value as its fallback.
            AppSettings.adTimeout = CollectionUtils.parseLong(AppSettings.adTimeout, ConfigValues.getString(context, "AD_TIMEOUT", ""));
            AppSettings.adRelease = CollectionUtils.readBoolean(context, "AD_RELEASE", AppSettings.adRelease);
            AppSettings.adReleaseTime = CollectionUtils.parseLong(AppSettings.adReleaseTime, ConfigValues.getString(context, "AD_RELEASE_TIME", ""));
            AppSettings.adLog = CollectionUtils.readBoolean(context, "AD_LOG", AppSettings.adLog);
            // AD_LIMIT is read only here; the other two loaders never change adLimit.
            AppSettings.adLimit = CollectionUtils.readBoolean(context, "AD_LIMIT", AppSettings.adLimit);
            AppSettings.analyticsTime = CollectionUtils.parseLong(AppSettings.analyticsTime, ConfigValues.getString(context, "ANALYTICS_TIME", ""));
            // Lưu ý: ignoreAppOpenAd được đọc từ khóa ADMOB_APP_OPEN_ID, mặc định là admobAppOpenId
            AppSettings.ignoreAppOpenAd = CollectionUtils.readString(context, "ADMOB_APP_OPEN_ID", AppSettings.admobAppOpenId);
            AppSettings.checkAppGad = CollectionUtils.readBoolean(context, "CHECK_APP_GAD", AppSettings.checkAppGad);
        }
    }

    /**
     * Nạp cấu hình từ một đối tượng ConfigSource vào AppSettings.
     * @param configSource nguồn cấu hình.
     */
    public static void applyRemoteConfig(ConfigSource configSource) {
        // Applies the same key set from a ConfigSource. Like loadLocalConfig it leaves
        // ADMOB_NUM_SHOW_CONSENT alone, and it never touches adLimit.
        synchronized (LOCK) {
            AppSettings.admobRequestConsent = configSource.getBoolean("ADMOB_REQUEST_CONSENT", AppSettings.admobRequestConsent);
            AppSettings.admobPublisherId = configSource.getString("ADMOB_PUBLISHER_ID", AppSettings.admobPublisherId);
            AppSettings.admobAppId = configSource.getString("ADMOB_APP_ID", AppSettings.admobAppId);
            AppSettings.admobInterstitialId = configSource.getString("ADMOB_INTERSTITIAL_ID", AppSettings.admobInterstitialId);
            AppSettings.admobNativeId = configSource.getString("ADMOB_NATIVE_ID", AppSettings.admobNativeId);
            AppSettings.admobNativeBannerId = configSource.getString("ADMOB_NATIVE_BANNER_ID", AppSettings.admobNativeBannerId);
            AppSettings.admobSmartBannerId = configSource.getString("ADMOB_SMARTBANNER_ID", AppSettings.admobSmartBannerId);
            AppSettings.admobRewardedId = configSource.getString("ADMOB_REWARDED_ID", AppSettings.admobRewardedId);
            AppSettings.admobAppOpenId = configSource.getString("ADMOB_APP_OPEN_ID", AppSettings.admobAppOpenId);
            AppSettings.admobLimit = configSource.getBoolean("ADMOB_LIMIT", AppSettings.admobLimit);
            AppSettings.admobIdleTime = configSource.getString("ADMOB_IDLE_TIME", AppSettings.admobIdleTime);
            AppSettings.admobImpressions = configSource.getInt(AppSettings.admobImpressions, "ADMOB_IMPRESSIONS");

            // Chuyển chuỗi timeout sang số
            AppSettings.admobOpenAdTimeout = CollectionUtils.parseLong(AppSettings.admobOpenAdTimeout, configSource.getString("ADMOB_OPEN_AD_TIMEOUT", null));
            AppSettings.admobOpenAdUnlimited = configSource.getBoolean("ADMOB_OPEN_AD_UNLIMITED", AppSettings.admobOpenAdUnlimited);
            AppSettings.pangleAppId = configSource.getString("PANGLE_APP_ID", AppSettings.pangleAppId);
            AppSettings.pangleInterstitialId = configSource.getString("PANGLE_INTERSTITIAL_ID", AppSettings.pangleInterstitialId);
            AppSettings.pangleNativeId = configSource.getString("PANGLE_NATIVE_ID", AppSettings.pangleNativeId);
            AppSettings.pangleNativeBannerId = configSource.getString("PANGLE_NATIVE_BANNER_ID", AppSettings.pangleNativeBannerId);
            AppSettings.pangleBannerId = configSource.getString("PANGLE_BANNER_ID", AppSettings.pangleBannerId);
            AppSettings.pangleMediumBannerId = configSource.getString("PANGLE_MEDIUM_BANNER_ID", AppSettings.pangleMediumBannerId);
            AppSettings.pangleLargeBannerId = configSource.getString("PANGLE_LARGE_BANNER_ID", AppSettings.pangleLargeBannerId);
            AppSettings.pangleAppOpenId = configSource.getString("PANGLE_APP_OPEN_ID", AppSettings.pangleAppOpenId);
            AppSettings.firstAdCache = configSource.getBoolean("FIRST_AD_CACHE", AppSettings.firstAdCache);

            // --- CẤU HÌNH Interstitial / Rewarded ---
            AppSettings.interstitialRate = configSource.getInt(AppSettings.interstitialRate, "INTERSTITIAL_RATE");
            AppSettings.interstitialLevel = configSource.getInt(AppSettings.interstitialLevel, "INTERSTITIAL_LEVEL");
            AppSettings.interstitialThreshold = configSource.getInt(AppSettings.interstitialThreshold, "INTERSTITIAL_THRESHOLD");
            AppSettings.interstitialMaxClick = configSource.getInt(AppSettings.interstitialMaxClick, "INTERSTITIAL_MAX_CLICK");
            AppSettings.maxRewarded = configSource.getInt(AppSettings.maxRewarded, "MAX_REWARDED");
            AppSettings.privacyUrl = configSource.getString("PRIVACY_URL", AppSettings.privacyUrl);
            AppSettings.storeUrl = configSource.getString("STORE_URL", AppSettings.storeUrl);
            AppSettings.feedback = configSource.getString("FEEDBACK", AppSettings.feedback);
            AppSettings.appTimeout = configSource.getInt(AppSettings.appTimeout, "APP_TIMEOUT");
            AppSettings.adTimeout = CollectionUtils.parseLong(AppSettings.adTimeout, configSource.getString("AD_TIMEOUT", null));
            AppSettings.adRelease = configSource.getBoolean("AD_RELEASE", AppSettings.adRelease);
            AppSettings.adReleaseTime = CollectionUtils.parseLong(AppSettings.adReleaseTime, configSource.getString("AD_RELEASE_TIME", null));
            AppSettings.adLog = configSource.getBoolean("AD_LOG", AppSettings.adLog);
            AppSettings.analyticsTime = CollectionUtils.parseLong(AppSettings.analyticsTime, configSource.getString("ANALYTICS_TIME", null));
            // Unlike loadLocalConfig, this reads the dedicated IGNORE_APP_OPEN_AD key.
            AppSettings.ignoreAppOpenAd = configSource.getString("IGNORE_APP_OPEN_AD", AppSettings.ignoreAppOpenAd);
            AppSettings.checkAppGad = configSource.getBoolean("CHECK_APP_GAD", AppSettings.checkAppGad);
        }
    }
}
