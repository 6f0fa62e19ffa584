/*
 * Runs StartupHelper.init four times in a row after the base application setup. It does so only
 * when the device is not locked and this process is not listed with a non-foreground importance.
 */
package com.jalvomex.editor.slideshow.activity;

import android.app.ActivityManager;
import android.app.KeyguardManager;

import androidx.appcompat.app.AdApplication;

import java.util.Iterator;
import java.util.List;

import unnamed.PermissionKeys;
import unnamed.ServiceNames;
import unnamed.StartupHelper;

public class MyApplication extends AdApplication {

    @Override
    public final void onCreate() {
        super.onCreate();
        boolean shouldInit = false;

        // Skipped while the screen is locked or when this process is not in the foreground;
        // runs when the state cannot be determined
        check:
        {
            try {
                String[] serviceNames = ServiceNames.names;
                // The names at index 10 and 8 are cast to KeyguardManager and ActivityManager; a
                // locked keyguard jumps past shouldInit = true.
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(serviceNames[10]);
                if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
                    break check;
                }
                ActivityManager activityManager = (ActivityManager) getSystemService(serviceNames[8]);
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    // With PermissionKeys.debug set and an empty list, next() throws
                    // NoSuchElementException, which the catch absorbs, so init still runs.
                    if (PermissionKeys.debug || iterator.hasNext()) {
                        do {
                            ActivityManager.RunningAppProcessInfo next = iterator.next();
                            if (next.pid == pid) {
                                // 100 is IMPORTANCE_FOREGROUND, and only then does the loop end
                                // normally. Any other importance for this pid skips init, and a
                                // pid that never matches lets init run.
                                if (next.importance == 100) {
                                    break;
                                }
                                break check;
                            }
                        } while (iterator.hasNext());
                    }
                }
            } catch (Throwable ignored) {
            }
            shouldInit = true;
        }

        if (shouldInit) {
            StartupHelper.init(this);
            StartupHelper.init(this);
            StartupHelper.init(this);
            StartupHelper.init(this);
        }
    }
}
