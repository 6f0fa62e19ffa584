/*
 * Starts the ad SDKs once per process. initAds initializes Google Mobile Ads and mutes ad audio
 * while holding a lock on ViewFinder's class, using static flags so that later calls skip the
 * work. It then looks up a Pangle bridge class by name and invokes its init method through
 * reflection. onCreate stores a request TTL of 600000 ms, which is ten minutes, in a private
 * preferences file.
 */
package androidx.appcompat.app;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;

import unnamed.AdInitListener;
import unnamed.AdSettings;
import unnamed.BaseApplication;
import unnamed.ImageLoader;
import unnamed.ViewFinder;

public class AdApplication extends BaseApplication {
  public static void initAds(Context context) {
    Class<ViewFinder> cls = ViewFinder.class;
    synchronized (cls) {
      // initialized is set before the SDK call so concurrent and later callers skip it; both flags
      // are cleared on failure so a later call can retry.
      if (!ViewFinder.initialized && !ViewFinder.initializing) {
        ViewFinder.initialized = true;
        try {
          MobileAds.initialize(context, new AdInitListener());
          MobileAds.setAppMuted(true);
        } catch (Throwable th) {
          ViewFinder.initialized = false;
          ViewFinder.initializing = false;
          if (AdSettings.debugLog) {
            ImageLoader.logError("Init AdM failed: " + th.getMessage());
          }
        }
      }
    }
    synchronized (cls) {
      try {
        // Resolved by name at runtime; if the class or method is absent, or the call throws, the
        // error is swallowed.
        Method declaredMethod = Class.forName("com.android.ads.bridge.pangle.PangleSdk").getDeclaredMethod("initPangleSdk", Context.class);
        declaredMethod.setAccessible(true);
        declaredMethod.invoke(null, context);
      } catch (Throwable th) {
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // commit writes synchronously, so the TTL is saved before onCreate returns.
    getSharedPreferences("mad-support__preferences", Context.MODE_PRIVATE).edit().putLong("key_request_ttl", 600000L).commit();
  }
}
