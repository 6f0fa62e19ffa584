/*
 * Shows an app-open ad when the user returns to an activity after it has been in the background
 * long enough. onPause records the pause time, and every start* override calls
 * markLaunchingActivity so that a pause caused by starting another activity is not timed. The
 * finish* overrides, activity results and permission results set the static finishing flag, which
 * makes the next onResume skip all ad logic once and clear the flag. Otherwise onResume runs
 * AppOpenRunnable with 0 when the shared manager has an ad and resumeDelay has elapsed, or with 1
 * when no ad is available and reopenEnabled is set. It then resets the per-pause state.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import unnamed.AdNetwork;
import unnamed.AppOpenAdManager;
import unnamed.AppOpenRunnable;
import unnamed.ActivityResultAdapter;
import unnamed.AdCallback;
import unnamed.AdSettings;

public abstract class AppOpenAdActivity extends CleverAdActivity {

  /**
   * Process-wide single instance created in the static block below, so every subclass uses the
   * same manager.
   */
  public static final AppOpenAdManager adManager;
  /**
   * When this is true at a start* call, that launch does not set resumeSkipped;
   * markLaunchingActivity then resets it to false.
   */
  public boolean launchingActivity;
  /**
   * Wall-clock ms of the last timed pause; 0 means no timed pause, which stops onResume from
   * showing an ad.
   */
  public long pausedAt;
  /**
   * Set by markLaunchingActivity; while true, onPause does not record pausedAt and onResume will
   * not show.
   */
  public boolean resumeSkipped;
  /**
   * Blocks a second show while one is running; cleared on dismissal or error, and in onResume when
   * no ad is available.
   */
  public boolean showingAd;
  public boolean wasPaused;
  /**
   * Static, so a finish or result in any instance suppresses the next resume of whichever activity
   * resumes first.
   */
  public static final AtomicBoolean finishing = new AtomicBoolean();
  /**
   * Gives each registered launcher a distinct registry key, e.g. activity_rq#0, then
   * activity_rq#1.
   */
  public final AtomicInteger nextRequestCode = new AtomicInteger();
  /**
   * Logs shown and failed events with the screen's simple and full class names, only while
   * isAdAllowed is true; both dismissal and error release showingAd.
   */
  public final AdCallback callback = new AdCallback() {
    @Override
    public final void onAdShown(AdNetwork adNetwork) {
      AdActivity appOpenAdActivity = AppOpenAdActivity.this;
      if (appOpenAdActivity.isAdAllowed()) {
        Class<?> cls = appOpenAdActivity.getClass();
        try {
          Bundle bundle = new Bundle();
          bundle.putString("screen_name", cls.getSimpleName());
          bundle.putString("screen_class", cls.getName());
          FirebaseAnalytics.getInstance(appOpenAdActivity).logEvent("app_open_ad_showed", bundle);
        } catch (Throwable th) {
        }
      }
    }

    @Override
    public final void onAdDismissed(AdNetwork adNetwork) {
      AppOpenAdActivity.this.showingAd = false;
    }

    @Override
    public final void onAdError(String str) {
      AppOpenAdActivity.this.showingAd = false;
      AdActivity appOpenAdActivity = AppOpenAdActivity.this;
      if (appOpenAdActivity.isAdAllowed()) {
        Class<?> cls = appOpenAdActivity.getClass();
        try {
          Bundle bundle = new Bundle();
          bundle.putString("screen_name", cls.getSimpleName());
          bundle.putString("screen_class", cls.getName());
          bundle.putString("message_error", str);
          FirebaseAnalytics.getInstance(appOpenAdActivity).logEvent("app_open_ad_failed_to_show", bundle);
        } catch (Throwable th) {
        }
      }
    }
  };

  static {
    // Double-checked locking: the second check inside the lock stops two threads from both
    // creating an instance.
    if (AppOpenAdManager.instance == null) {
      synchronized (AppOpenAdManager.class) {
        if (AppOpenAdManager.instance == null) {
          AppOpenAdManager.instance = new AppOpenAdManager();
        }
      }
    }
    adManager = AppOpenAdManager.instance;
  }

  public static void setFinishing(boolean value) {
    finishing.set(value);
  }

  public void onAppOpenReady() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.wasPaused = false;
    this.resumeSkipped = false;
    this.showingAd = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    this.wasPaused = true;
    // A pause that follows a start* call is not timed, so coming back from a child activity cannot
    // trigger the ad.
    if (!this.resumeSkipped) {
      this.pausedAt = System.currentTimeMillis();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    setFinishing(true);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    onAppOpenReady();
    final AtomicBoolean atomicBoolean = finishing;
    boolean onMainThread = false;
    // A finishing flag set since the last resume uses up this resume: no ad logic runs and the
    // flag is cleared.
    if (!atomicBoolean.get()) {
      AppOpenAdManager appOpenAdManager = adManager;
      if (appOpenAdManager.isAdAvailable()) {
        long resumeDelay = AdSettings.resumeDelay;
        long pausedAt = this.pausedAt;
        // All four conditions must hold; e.g. with resumeDelay 30000, a pause 40 s ago qualifies
        // and a pause 20 s ago does not.
        if ((pausedAt > 0L && System.currentTimeMillis() - pausedAt >= resumeDelay) && !this.showingAd && this.wasPaused && !this.resumeSkipped) {
          this.showingAd = true;
          final AppOpenRunnable appOpenRunnable = new AppOpenRunnable(this, 0);
          // Runs directly on the main thread; from any other thread it is posted to the UI thread
          // instead.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            onMainThread = true;
          }
          if (onMainThread) {
            appOpenRunnable.run();
          } else {
            runOnUiThread(appOpenRunnable);
          }
        }
      } else {
        this.showingAd = false;
        if (AdSettings.reopenEnabled) {
          final AppOpenRunnable appOpenRunnable2 = new AppOpenRunnable(this, 1);
          if (Looper.myLooper() == Looper.getMainLooper()) {
            onMainThread = true;
          }
          if (onMainThread) {
            appOpenRunnable2.run();
          } else {
            runOnUiThread(appOpenRunnable2);
          }
        }
      }
    } else {
      setFinishing(false);
    }
    // Reset so that each resume needs a fresh timed pause to qualify.
    this.wasPaused = false;
    this.resumeSkipped = false;
    this.pausedAt = 0L;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    setFinishing(true);
    super.onActivityResult(requestCode, resultCode, intent);
  }

  public final <I, O> ActivityResultLauncher<I> registerResultLauncher(ActivityResultContract<I, O> activityResultContract, ActivityResultCallback<O> activityResultCallback) {
    // Keys come from an incrementing counter, so repeated registrations never collide; the
    // callback is wrapped in an ActivityResultAdapter.
    return getActivityResultRegistry().register("activity_rq#" + this.nextRequestCode.getAndIncrement(), this, activityResultContract, new ActivityResultAdapter<O>(0, this, activityResultCallback));
  }

  /**
   * resumeSkipped becomes true unless launchingActivity was set beforehand; the flag is consumed
   * in either case.
   */
  public final void markLaunchingActivity() {
    if (this.launchingActivity) {
      this.resumeSkipped = false;
    } else {
      this.resumeSkipped = true;
    }
    this.launchingActivity = false;
  }

  @Override
  public final void finishAffinity() {
    setFinishing(true);
    super.finishAffinity();
  }

  @Override
  public final void finishAndRemoveTask() {
    setFinishing(true);
    super.finishAndRemoveTask();
  }

  @Override
  @Deprecated
  public final void finishFromChild(Activity activity) {
    setFinishing(true);
    super.finishFromChild(activity);
  }

  @Override
  public final void startActivities(Intent[] intents) {
    markLaunchingActivity();
    super.startActivities(intents);
  }

  @Override
  public final void startActivity(Intent intent) {
    markLaunchingActivity();
    super.startActivity(intent);
  }

  @Override
  @Deprecated
  public final void startActivityForResult(Intent intent, int requestCode) {
    markLaunchingActivity();
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  @Deprecated
  public final void startActivityFromChild(Activity activity, Intent intent, int requestCode, Bundle bundle) {
    markLaunchingActivity();
    super.startActivityFromChild(activity, intent, requestCode, bundle);
  }

  @Override
  public final void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle bundle) {
    markLaunchingActivity();
    super.startActivityFromFragment(fragment, intent, requestCode, bundle);
  }

  @Override
  public final boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle bundle) {
    markLaunchingActivity();
    return super.startActivityIfNeeded(intent, requestCode, bundle);
  }

  @Override
  public final boolean startNextMatchingActivity(Intent intent, Bundle bundle) {
    markLaunchingActivity();
    return super.startNextMatchingActivity(intent, bundle);
  }

  @Override
  public final void startActivities(Intent[] intents, Bundle bundle) {
    markLaunchingActivity();
    super.startActivities(intents, bundle);
  }

  @Override
  public final void startActivity(Intent intent, Bundle bundle) {
    markLaunchingActivity();
    super.startActivity(intent, bundle);
  }

  @Override // android.app.Activity
  @Deprecated
  public final void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
    markLaunchingActivity();
    super.startActivityForResult(intent, requestCode, bundle);
  }

  @Override
  public final void finishActivity(int requestCode) {
    setFinishing(true);
    super.finishActivity(requestCode);
  }

  @Override
  @Deprecated
  public final void finishActivityFromChild(Activity activity, int requestCode) {
    setFinishing(true);
    super.finishActivityFromChild(activity, requestCode);
  }

  @Override
  public final void finishAfterTransition() {
    setFinishing(true);
    super.finishAfterTransition();
  }

  @Override
  public final void finish() {
    setFinishing(true);
    super.finish();
  }
}
