/*
 * Runs the splash checks done before ads. It records whether a particular package with a matching
 * signature is installed and logs analytics events about it. It decides whether the ad start time
 * has been reached, and it throws when the manifest lacks the ads application ID while the ads
 * library is present. Loading an ad initializes the ad unit registry and requests consent. When
 * consent is done, a runnable with action 1 is queued through runWhenReady.
 */
package androidx.appcompat.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.util.List;

import unnamed.InstallInfo;
import unnamed.AdNetwork;
import unnamed.PermissionKeys;
import unnamed.AdConfig;
import unnamed.GadState;
import unnamed.AdUnitRegistry;
import unnamed.ActionRunnable;

public class SplashAdActivity extends CleverAdActivity {
    public static final int ZERO_VALUE = 0;

    /**
     * @inheritDoc
     */
    @Override
    public List<AdNetwork> getDefaultAdTypes() {
        return AdNetwork.defaults();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final List<AdNetwork> getAdTypes() {
        return getDefaultAdTypes();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void checkAdEnvironment() {
        GadState state = GadState.INSTANCE;
        try {
            PackageManager pm = getPackageManager();
            // check whether the gad installed or not.
            boolean isInstalledGadApp = pm.getPackageInfo(
                    "com.android.app.gad",
                    0
            ) != null;

            if (isInstalledGadApp) {
                boolean isInstalledBySignature = false;
                try {
                    Signature[] signatures = pm.getPackageInfo(
                            "com.android.app.gad",
                            PackageManager.GET_SIGNATURES).signatures;
                    // To count as installed, one signer's SHA digest, Base64-encoded without line
                    // wrapping, must equal the stored value.
                    for (Signature signature : signatures) {
                        MessageDigest digest = MessageDigest.getInstance("SHA");
                        digest.update(signature.toByteArray());
                        String sha = Base64.encodeToString(
                                digest.digest(),
                                Base64.NO_WRAP
                        );
                        if (PermissionKeys.areEqual(
                                "hqKeJ0OebqNSTbJ7pq/PMmFAu4s=",
                                sha)) {
                            isInstalledBySignature = true;
                            break;
                        }
                    }
                } catch (Throwable ignored) {
                    // Counted as installed when the signatures can't be checked.
                    isInstalledBySignature = true;
                }
                state.installed = isInstalledBySignature;
            } else {
                state.installed = false;
            }
        } catch (Throwable ignored) {
            // getPackageInfo throws when the package is absent, so that case ends here and marks
            // it not installed.
            state.installed = false;
        }

        // Each event is sent only when analytics are enabled, with the device model as its only
        // parameter; the skip event is logged in addition to the installed event.
        if (state.installed) {
            String model = Build.MODEL;
            Bundle param = new Bundle();
            param.putString("model", model);
            if (isAnalyticsEnabled()) {
                try {
                    FirebaseAnalytics.getInstance(this).logEvent("app_gad_installed", param);
                } catch (Throwable ignored) {}
            }
            if (GadState.INSTANCE.shouldSkipAd()) {
                param = new Bundle();
                param.putString("model", model);
                if (isAnalyticsEnabled()) {
                    try {
                        FirebaseAnalytics.getInstance(this).logEvent("app_gad_skip_ad", param);
                    } catch (Throwable ignored) {}
                }
            }
        }

        long welcomeTime = AdConfig.adStartTime;
        long currentTime = System.currentTimeMillis();
        long installTime = InstallInfo.getInstallTime(this);
        // Ads may start once a configured start time has passed, or 20 minutes (1,200,000 ms)
        // after install. For example, a check at install time plus 1,300,000 ms sets the flag even
        // when no start time is configured.
        AdConfig.adStartReached = (welcomeTime > 0 && currentTime >= welcomeTime) ||
                (installTime > 0 && (currentTime - installTime) >= (20 * 60 * 1000));
        if (AdConfig.adStartReached) {
            onAdStartReached();
        }

        // Stays false when the metadata can't be read, so lookup errors skip the check below.
        boolean missingAppId = false;
        // Check manifest tag APPLICATION_ID
        String appId = null;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                appId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                missingAppId = PermissionKeys.isBlank(appId);
            }
        } catch (Throwable ignored) {}

        if (missingAppId) {
            boolean isLibraryImport = false;
            try {
                // Known class path "com.google.android.gms.ads.MobileAds"
                isLibraryImport = MobileAds.class != null;
            } catch (Throwable ignored) {}

            // The exception is not caught here, so a build without the tag stops at the splash
            // screen instead of going on.
            if (isLibraryImport) {
                throw new IllegalStateException(
                        "The tag com.google.android.gms.ads.APPLICATION_ID not found in AndroidManifest. Please check the tag <meta-data android:name=\"com.google.android.gms.ads.APPLICATION_ID\" android:value=\"***\" /> before release it."
                );
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onConsentDone() {
        // Action 1 goes through runWhenReady instead of running directly; SplashOpenAdActivity
        // passes action 2.
        runWhenReady(new ActionRunnable(this, 1));
    }

    /**
     * @inheritDoc
     */
    @Override
    public void loadAd() {
        // The registry is set up before the consent request, which calls onConsentDone directly
        // when GDPR is off or the request throws.
        AdUnitRegistry.initialize(this);
        requestConsentInfo();
    }
}
