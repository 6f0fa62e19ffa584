/*
 * Copies ad, consent and app-link settings from one of three sources into the static fields of
 * AdConfig, AdSettings and AppConfig. It also offers two small checks on the loaded values. Each
 * loader holds LOCK for its whole run and passes every field's current value as the fallback for
 * its key, so the order in which loaders run decides which source a field's value comes from. The
 * three loaders cover nearly the same keys but not all of them: ADMOB_NUM_SHOW_CONSENT is read
 * only from ConfigStore, and AD_LIMIT only through CollectionUtils.
 */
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
        // The && chain short-circuits, so PermissionKeys.matches runs only for ADM with admobLimit
        // on. For example, ADM with admobLimit true and matches false gives true. Any other
        // network gives false without reading either setting.
        return network == AdNetwork.ADM && AdSettings.admobLimit && !PermissionKeys.matches(AdSettings.admobIdleTime);
    }

    /**
     * Hàm tiện ích kiểm tra ID quảng cáo.
     * Trả về False nếu ID rỗng hoặc chứa các từ khóa rác như "_ID_".
     */
    public static boolean isValidAdUnitId(String adUnitId) {
        // TextUtils.isEmpty is true for both null and "", so a null ID returns false before any
        // contains call. Each marker is a plain, case-sensitive substring test: "abc_ID_1" fails
        // while "abc_id_1" passes.
        return !TextUtils.isEmpty(adUnitId)
                && !adUnitId.contains("_unused_") // ID không dùng
                && !adUnitId.contains("_ID_")     // ID chưa thay thế (placeholder)
                && !adUnitId.contains("_URL_");   // Link chưa thay thế
    }

    /**
     * Nạp cấu hình từ ConfigStore.
     */
    public static void loadRemoteConfig() {
        // LOCK is shared with loadLocalConfig and applyRemoteConfig, so only one loader writes
        // these fields at a time. A reader that also synchronizes on LOCK never sees a
        // half-applied set, but the lock gives no such ordering to code that reads the fields
        // without it.
        synchronized (LOCK) { // Khóa luồng để an toàn dữ liệu
            // Lấy instance của Config
            ConfigStore store = ConfigStore.getInstance();

            // --- CẤU HÌNH AdMob ---
            AdConfig.gdprEnabled = store.getBoolean("ADMOB_REQUEST_CONSENT", AdConfig.gdprEnabled);
            // getString and getBoolean take the key first and the fallback second.
            AdSettings.admobPublisherId = store.getString("ADMOB_PUBLISHER_ID", AdSettings.admobPublisherId);
            // getInt and getLong take the fallback first and the key second, the reverse of the
            // string and boolean getters, so keep this order when adding a numeric key.
            // ADMOB_NUM_SHOW_CONSENT fills consentVersion, and only this loader reads it; the
            // other two leave consentVersion as it is.
            AdSettings.consentVersion = store.getInt(AdSettings.consentVersion, "ADMOB_NUM_SHOW_CONSENT");
            AdSettings.admobAppId = store.getString("ADMOB_APP_ID", AdSettings.admobAppId);
            AdSettings.admobInterstitialId = store.getString("ADMOB_INTERSTITIAL_ID", AdSettings.admobInterstitialId);
            AdSettings.admobNativeId = store.getString("ADMOB_NATIVE_ID", AdSettings.admobNativeId);
            AdSettings.admobNativeBannerId = store.getString("ADMOB_NATIVE_BANNER_ID", AdSettings.admobNativeBannerId);
            AdSettings.admobSmartBannerId = store.getString("ADMOB_SMARTBANNER_ID", AdSettings.admobSmartBannerId);
            AdSettings.admobRewardedId = store.getString("ADMOB_REWARDED_ID", AdSettings.admobRewardedId);
            AdSettings.admobAppOpenId = store.getString("ADMOB_APP_OPEN_ID", AdSettings.admobAppOpenId);
            // admobLimit and admobIdleTime are the two settings that shouldUseAdm reads, loaded
            // here back to back.
            AdSettings.admobLimit = store.getBoolean("ADMOB_LIMIT", AdSettings.admobLimit);
            AdSettings.admobIdleTime = store.getString("ADMOB_IDLE_TIME", AdSettings.admobIdleTime);
            AdSettings.maxImpressionsPerDay = store.getInt(AdSettings.maxImpressionsPerDay, "ADMOB_IMPRESSIONS");
            // Here ADMOB_OPEN_AD_TIMEOUT is read as a long straight from the store. The other two
            // loaders read it as text and convert it with CollectionUtils.parseLong.
            AdSettings.admobOpenAdTimeout = store.getLong(AdSettings.admobOpenAdTimeout, "ADMOB_OPEN_AD_TIMEOUT");
            // The field and the key are named differently (reopenEnabled takes
            // ADMOB_OPEN_AD_UNLIMITED), so search by key when tracing this value.
            AdSettings.reopenEnabled = store.getBoolean("ADMOB_OPEN_AD_UNLIMITED", AdSettings.reopenEnabled);

            // --- CẤU HÌNH Pangle ---
            AdSettings.pangleAppId = store.getString("PANGLE_APP_ID", AdSettings.pangleAppId);
            // Unit IDs are stored exactly as read, and isValidAdUnitId is not applied at load
            // time. A value containing a marker such as "_ID_" still reaches AdSettings.
            AdSettings.pangleInterstitialId = store.getString("PANGLE_INTERSTITIAL_ID", AdSettings.pangleInterstitialId);
            AdSettings.pangleNativeId = store.getString("PANGLE_NATIVE_ID", AdSettings.pangleNativeId);
            AdSettings.pangleNativeBannerId = store.getString("PANGLE_NATIVE_BANNER_ID", AdSettings.pangleNativeBannerId);
            AdSettings.pangleBannerId = store.getString("PANGLE_BANNER_ID", AdSettings.pangleBannerId);
            AdSettings.pangleMediumBannerId = store.getString("PANGLE_MEDIUM_BANNER_ID", AdSettings.pangleMediumBannerId);
            AdSettings.pangleLargeBannerId = store.getString("PANGLE_LARGE_BANNER_ID", AdSettings.pangleLargeBannerId);
            AdSettings.pangleAppOpenId = store.getString("PANGLE_APP_OPEN_ID", AdSettings.pangleAppOpenId);
            // FIRST_AD_CACHE closes the Pangle group, though it is a boolean flag and not a unit
            // ID.
            AdSettings.firstAdCache = store.getBoolean("FIRST_AD_CACHE", AdSettings.firstAdCache);

            // --- CẤU HÌNH Interstitial / Rewarded ---
            // The interstitial pacing of AdViewHolder.shouldShowAd: its random range (rate), the
            // misses before a forced show (level) and the divisor a hit needs (threshold).
            AdSettings.limitWidth = store.getInt(AdSettings.limitWidth, "INTERSTITIAL_RATE");
            // INTERSTITIAL_LEVEL lands in adInterval, and the rate and threshold keys land in
            // limitWidth and limitHeight. When changing one of these, go by the key, not the field
            // name.
            AdSettings.adInterval = store.getInt(AdSettings.adInterval, "INTERSTITIAL_LEVEL");
            AdSettings.limitHeight = store.getInt(AdSettings.limitHeight, "INTERSTITIAL_THRESHOLD");
            // INTERSTITIAL_MAX_CLICK fills maxClicksPerDay and MAX_REWARDED fills maxRewarded,
            // both through the fallback-first getInt.
            AdSettings.maxClicksPerDay = store.getInt(AdSettings.maxClicksPerDay, "INTERSTITIAL_MAX_CLICK");
            AdSettings.maxRewarded = store.getInt(AdSettings.maxRewarded, "MAX_REWARDED");

            // --- CẤU HÌNH URL / Link ---
            AppConfig.privacyPolicyUrl = store.getString("PRIVACY_URL", AppConfig.privacyPolicyUrl);
            // STORE_URL fills moreAppsUrl and FEEDBACK fills feedbackAddress. Like every string
            // here, the value is stored without any check of its form.
            AppConfig.moreAppsUrl = store.getString("STORE_URL", AppConfig.moreAppsUrl);
            AppConfig.feedbackAddress = store.getString("FEEDBACK", AppConfig.feedbackAddress);

            // --- CẤU HÌNH Timeout & Logic Ads ---
            AdSettings.appTimeout = store.getInt(AdSettings.appTimeout, "APP_TIMEOUT");
            // AD_TIMEOUT is read as a long, while APP_TIMEOUT just above is an int; each goes
            // through the getter matching its field's type.
            AdSettings.adTimeout = store.getLong(AdSettings.adTimeout, "AD_TIMEOUT");
            AdSettings.adRelease = store.getBoolean("AD_RELEASE", AdSettings.adRelease);
            // AD_RELEASE_TIME pairs with the AD_RELEASE flag above, and both are read in the same
            // locked pass.
            AdSettings.adReleaseTime = store.getLong(AdSettings.adReleaseTime, "AD_RELEASE_TIME");
            // AD_LOG sets debugLog. Like every value here, it takes effect for code that reads
            // AdSettings after this method returns.
            AdSettings.debugLog = store.getBoolean("AD_LOG", AdSettings.debugLog);

            // --- Các cấu hình khác ---
            AdSettings.analyticsTime = store.getLong(AdSettings.analyticsTime, "ANALYTICS_TIME");
            // This loader reads IGNORE_APP_OPEN_AD, and loadLocalConfig fills the same field
            // from the same key.
            AdSettings.ignoreAppOpenAd = store.getString("IGNORE_APP_OPEN_AD", AdSettings.ignoreAppOpenAd);
            // CHECK_APP_GAD is the last key. AD_LIMIT, which loadLocalConfig reads, has no
            // counterpart in this loader, so adLimit is untouched here.
            AdSettings.checkAppGad = store.getBoolean("CHECK_APP_GAD", AdSettings.checkAppGad);
        }
    }

    /**
     * Nạp cấu hình qua CollectionUtils và ConfigValues theo Context.
     */
    public static void loadLocalConfig(Context context) {
        // Uses the same lock as the other loaders. Values come from the Context-based readers in
        // CollectionUtils instead of a store object, and consentVersion is not read here.
        synchronized (LOCK) {
            // readBoolean and readString take context, key, then fallback.
            AdConfig.gdprEnabled = CollectionUtils.readBoolean(context, "ADMOB_REQUEST_CONSENT", AdConfig.gdprEnabled);
            AdSettings.admobPublisherId = CollectionUtils.readString(context, "ADMOB_PUBLISHER_ID", AdSettings.admobPublisherId);
            AdSettings.admobAppId = CollectionUtils.readString(context, "ADMOB_APP_ID", AdSettings.admobAppId);
            AdSettings.admobInterstitialId = CollectionUtils.readString(context, "ADMOB_INTERSTITIAL_ID", AdSettings.admobInterstitialId);
            AdSettings.admobNativeId = CollectionUtils.readString(context, "ADMOB_NATIVE_ID", AdSettings.admobNativeId);
            AdSettings.admobNativeBannerId = CollectionUtils.readString(context, "ADMOB_NATIVE_BANNER_ID", AdSettings.admobNativeBannerId);
            AdSettings.admobSmartBannerId = CollectionUtils.readString(context, "ADMOB_SMARTBANNER_ID", AdSettings.admobSmartBannerId);
            AdSettings.admobRewardedId = CollectionUtils.readString(context, "ADMOB_REWARDED_ID", AdSettings.admobRewardedId);
            AdSettings.admobAppOpenId = CollectionUtils.readString(context, "ADMOB_APP_OPEN_ID", AdSettings.admobAppOpenId);
            AdSettings.admobLimit = CollectionUtils.readBoolean(context, "ADMOB_LIMIT", AdSettings.admobLimit);
            AdSettings.admobIdleTime = CollectionUtils.readString(context, "ADMOB_IDLE_TIME", AdSettings.admobIdleTime);
            // readInt puts the fallback before the key, unlike the string and boolean readers.
            AdSettings.maxImpressionsPerDay = CollectionUtils.readInt(context, AdSettings.maxImpressionsPerDay, "ADMOB_IMPRESSIONS");
            // Chuyển chuỗi sang số, giữ giá trị cũ làm mặc định
            AdSettings.admobOpenAdTimeout = CollectionUtils.parseLong(AdSettings.admobOpenAdTimeout, ConfigValues.getString(context, "ADMOB_OPEN_AD_TIMEOUT", ""));
            // As in loadRemoteConfig, ADMOB_OPEN_AD_UNLIMITED feeds reopenEnabled.
            AdSettings.reopenEnabled = CollectionUtils.readBoolean(context, "ADMOB_OPEN_AD_UNLIMITED", AdSettings.reopenEnabled);
            AdSettings.pangleAppId = CollectionUtils.readString(context, "PANGLE_APP_ID", AdSettings.pangleAppId);
            AdSettings.pangleInterstitialId = CollectionUtils.readString(context, "PANGLE_INTERSTITIAL_ID", AdSettings.pangleInterstitialId);
            AdSettings.pangleNativeId = CollectionUtils.readString(context, "PANGLE_NATIVE_ID", AdSettings.pangleNativeId);
            AdSettings.pangleNativeBannerId = CollectionUtils.readString(context, "PANGLE_NATIVE_BANNER_ID", AdSettings.pangleNativeBannerId);
            AdSettings.pangleBannerId = CollectionUtils.readString(context, "PANGLE_BANNER_ID", AdSettings.pangleBannerId);
            AdSettings.pangleMediumBannerId = CollectionUtils.readString(context, "PANGLE_MEDIUM_BANNER_ID", AdSettings.pangleMediumBannerId);
            AdSettings.pangleLargeBannerId = CollectionUtils.readString(context, "PANGLE_LARGE_BANNER_ID", AdSettings.pangleLargeBannerId);
            AdSettings.pangleAppOpenId = CollectionUtils.readString(context, "PANGLE_APP_OPEN_ID", AdSettings.pangleAppOpenId);
            // Pangle IDs and FIRST_AD_CACHE mirror the ConfigStore loader key for key.
            AdSettings.firstAdCache = CollectionUtils.readBoolean(context, "FIRST_AD_CACHE", AdSettings.firstAdCache);
            // The interstitial keys map to the same oddly named fields as in loadRemoteConfig:
            // rate to limitWidth, level to adInterval and threshold to limitHeight.
            AdSettings.limitWidth = CollectionUtils.readInt(context, AdSettings.limitWidth, "INTERSTITIAL_RATE");
            AdSettings.adInterval = CollectionUtils.readInt(context, AdSettings.adInterval, "INTERSTITIAL_LEVEL");
            AdSettings.limitHeight = CollectionUtils.readInt(context, AdSettings.limitHeight, "INTERSTITIAL_THRESHOLD");
            AdSettings.maxClicksPerDay = CollectionUtils.readInt(context, AdSettings.maxClicksPerDay, "INTERSTITIAL_MAX_CLICK");
            AdSettings.maxRewarded = CollectionUtils.readInt(context, AdSettings.maxRewarded, "MAX_REWARDED");
            // The link keys fill AppConfig rather than AdSettings.
            AppConfig.privacyPolicyUrl = CollectionUtils.readString(context, "PRIVACY_URL", AppConfig.privacyPolicyUrl);
            AppConfig.moreAppsUrl = CollectionUtils.readString(context, "STORE_URL", AppConfig.moreAppsUrl);
            AppConfig.feedbackAddress = CollectionUtils.readString(context, "FEEDBACK", AppConfig.feedbackAddress);
            // APP_TIMEOUT stays an int read, while AD_TIMEOUT on the next line takes the
            // string-then-parseLong path.
            AdSettings.appTimeout = CollectionUtils.readInt(context, AdSettings.appTimeout, "APP_TIMEOUT");
            // AD_TIMEOUT follows the same string-then-parseLong path as ADMOB_OPEN_AD_TIMEOUT.
            // AD_RELEASE_TIME and ANALYTICS_TIME below use it too.
            AdSettings.adTimeout = CollectionUtils.parseLong(AdSettings.adTimeout, ConfigValues.getString(context, "AD_TIMEOUT", ""));
            AdSettings.adRelease = CollectionUtils.readBoolean(context, "AD_RELEASE", AdSettings.adRelease);
            AdSettings.adReleaseTime = CollectionUtils.parseLong(AdSettings.adReleaseTime, ConfigValues.getString(context, "AD_RELEASE_TIME", ""));
            AdSettings.debugLog = CollectionUtils.readBoolean(context, "AD_LOG", AdSettings.debugLog);
            // AD_LIMIT is read only in this loader, so adLimit keeps its value through
            // loadRemoteConfig and applyRemoteConfig.
            AdSettings.adLimit = CollectionUtils.readBoolean(context, "AD_LIMIT", AdSettings.adLimit);
            AdSettings.analyticsTime = CollectionUtils.parseLong(AdSettings.analyticsTime, ConfigValues.getString(context, "ANALYTICS_TIME", ""));
            // Lưu ý: ignoreAppOpenAd được đọc từ khóa IGNORE_APP_OPEN_AD, mặc định giữ giá trị hiện tại
            AdSettings.ignoreAppOpenAd = CollectionUtils.readString(context, "IGNORE_APP_OPEN_AD", AdSettings.ignoreAppOpenAd);
            // This is the same last key as in the other loaders, and the lock is released right
            // after it.
            AdSettings.checkAppGad = CollectionUtils.readBoolean(context, "CHECK_APP_GAD", AdSettings.checkAppGad);
        }
    }

    /**
     * Nạp cấu hình từ một đối tượng ConfigSource vào AdSettings.
     * @param configSource nguồn cấu hình.
     */
    public static void applyRemoteConfig(ConfigSource configSource) {
        // This third loader reads a ConfigSource supplied by the caller, holding the same LOCK.
        // The source is read only inside the lock, so a slow ConfigSource also delays the other
        // two loaders. A null source throws at the first read, and the lock is then released by
        // leaving the block.
        synchronized (LOCK) {
            // Argument order matches ConfigStore: key first for strings and booleans.
            AdConfig.gdprEnabled = configSource.getBoolean("ADMOB_REQUEST_CONSENT", AdConfig.gdprEnabled);
            AdSettings.admobPublisherId = configSource.getString("ADMOB_PUBLISHER_ID", AdSettings.admobPublisherId);
            AdSettings.admobAppId = configSource.getString("ADMOB_APP_ID", AdSettings.admobAppId);
            AdSettings.admobInterstitialId = configSource.getString("ADMOB_INTERSTITIAL_ID", AdSettings.admobInterstitialId);
            AdSettings.admobNativeId = configSource.getString("ADMOB_NATIVE_ID", AdSettings.admobNativeId);
            AdSettings.admobNativeBannerId = configSource.getString("ADMOB_NATIVE_BANNER_ID", AdSettings.admobNativeBannerId);
            AdSettings.admobSmartBannerId = configSource.getString("ADMOB_SMARTBANNER_ID", AdSettings.admobSmartBannerId);
            AdSettings.admobRewardedId = configSource.getString("ADMOB_REWARDED_ID", AdSettings.admobRewardedId);
            AdSettings.admobAppOpenId = configSource.getString("ADMOB_APP_OPEN_ID", AdSettings.admobAppOpenId);
            AdSettings.admobLimit = configSource.getBoolean("ADMOB_LIMIT", AdSettings.admobLimit);
            AdSettings.admobIdleTime = configSource.getString("ADMOB_IDLE_TIME", AdSettings.admobIdleTime);
            // Numeric reads again put the fallback before the key.
            AdSettings.maxImpressionsPerDay = configSource.getInt(AdSettings.maxImpressionsPerDay, "ADMOB_IMPRESSIONS");

            // Chuyển chuỗi timeout sang số
            AdSettings.admobOpenAdTimeout = CollectionUtils.parseLong(AdSettings.admobOpenAdTimeout, configSource.getString("ADMOB_OPEN_AD_TIMEOUT", null));
            // ADMOB_OPEN_AD_UNLIMITED still targets reopenEnabled.
            AdSettings.reopenEnabled = configSource.getBoolean("ADMOB_OPEN_AD_UNLIMITED", AdSettings.reopenEnabled);
            AdSettings.pangleAppId = configSource.getString("PANGLE_APP_ID", AdSettings.pangleAppId);
            AdSettings.pangleInterstitialId = configSource.getString("PANGLE_INTERSTITIAL_ID", AdSettings.pangleInterstitialId);
            AdSettings.pangleNativeId = configSource.getString("PANGLE_NATIVE_ID", AdSettings.pangleNativeId);
            AdSettings.pangleNativeBannerId = configSource.getString("PANGLE_NATIVE_BANNER_ID", AdSettings.pangleNativeBannerId);
            AdSettings.pangleBannerId = configSource.getString("PANGLE_BANNER_ID", AdSettings.pangleBannerId);
            AdSettings.pangleMediumBannerId = configSource.getString("PANGLE_MEDIUM_BANNER_ID", AdSettings.pangleMediumBannerId);
            AdSettings.pangleLargeBannerId = configSource.getString("PANGLE_LARGE_BANNER_ID", AdSettings.pangleLargeBannerId);
            AdSettings.pangleAppOpenId = configSource.getString("PANGLE_APP_OPEN_ID", AdSettings.pangleAppOpenId);
            // FIRST_AD_CACHE ends the Pangle block, the same as in the other two loaders.
            AdSettings.firstAdCache = configSource.getBoolean("FIRST_AD_CACHE", AdSettings.firstAdCache);

            // --- CẤU HÌNH Interstitial / Rewarded ---
            AdSettings.limitWidth = configSource.getInt(AdSettings.limitWidth, "INTERSTITIAL_RATE");
            // INTERSTITIAL_LEVEL into adInterval, as in the other loaders.
            AdSettings.adInterval = configSource.getInt(AdSettings.adInterval, "INTERSTITIAL_LEVEL");
            AdSettings.limitHeight = configSource.getInt(AdSettings.limitHeight, "INTERSTITIAL_THRESHOLD");
            AdSettings.maxClicksPerDay = configSource.getInt(AdSettings.maxClicksPerDay, "INTERSTITIAL_MAX_CLICK");
            AdSettings.maxRewarded = configSource.getInt(AdSettings.maxRewarded, "MAX_REWARDED");
            // Link keys go to AppConfig, not AdSettings.
            AppConfig.privacyPolicyUrl = configSource.getString("PRIVACY_URL", AppConfig.privacyPolicyUrl);
            AppConfig.moreAppsUrl = configSource.getString("STORE_URL", AppConfig.moreAppsUrl);
            AppConfig.feedbackAddress = configSource.getString("FEEDBACK", AppConfig.feedbackAddress);
            AdSettings.appTimeout = configSource.getInt(AdSettings.appTimeout, "APP_TIMEOUT");
            // AD_TIMEOUT, AD_RELEASE_TIME and ANALYTICS_TIME are all read as text with a null
            // fallback, then parsed with the field's current value as the first argument.
            AdSettings.adTimeout = CollectionUtils.parseLong(AdSettings.adTimeout, configSource.getString("AD_TIMEOUT", null));
            AdSettings.adRelease = configSource.getBoolean("AD_RELEASE", AdSettings.adRelease);
            AdSettings.adReleaseTime = CollectionUtils.parseLong(AdSettings.adReleaseTime, configSource.getString("AD_RELEASE_TIME", null));
            AdSettings.debugLog = configSource.getBoolean("AD_LOG", AdSettings.debugLog);
            AdSettings.analyticsTime = CollectionUtils.parseLong(AdSettings.analyticsTime, configSource.getString("ANALYTICS_TIME", null));
            // Like loadLocalConfig, this reads the dedicated IGNORE_APP_OPEN_AD key.
            AdSettings.ignoreAppOpenAd = configSource.getString("IGNORE_APP_OPEN_AD", AdSettings.ignoreAppOpenAd);
            // consentVersion and adLimit are never written here; this method changes only the
            // fields it names.
            AdSettings.checkAppGad = configSource.getBoolean("CHECK_APP_GAD", AdSettings.checkAppGad);
        }
    }
}
