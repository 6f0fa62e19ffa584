/*
 * Runs the wrapped runnable only when it is non-null and either no activity was given or
 * PermissionUtils.isValid accepts that activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

import unnamed.PermissionUtils;

@Deprecated
class AppRunnable implements Runnable {
  private final Activity activity;
  private final Runnable runnable;

  public AppRunnable(Runnable runnable) {
    this(null, runnable);
  }

  @Override
  public void run() {
    Runnable runnable = this.runnable;
    if (runnable != null) {
      Activity activity = this.activity;
      if (activity == null || PermissionUtils.isValid(activity)) {
        runnable.run();
      }
    }
  }

  public AppRunnable(Activity activity, Runnable runnable) {
    this.activity = activity;
    this.runnable = runnable;
  }
}
