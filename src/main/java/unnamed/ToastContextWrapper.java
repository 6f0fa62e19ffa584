/*
 * A Context wrapper whose application context hands out a guarded window manager, so failed view
 * add, update and remove calls made through it are dropped. getApplicationContext wraps the real
 * application context in AppContextWrapper. For the one service name decoded at class load, its
 * getSystemService wraps the base WindowManager in SafeWindowManager. SafeWindowManager passes
 * calls through and swallows exceptions from the calls that change views.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public final class ToastContextWrapper extends ContextWrapper {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The toast argument is not kept; only the context is wrapped.
     */
    public ToastContextWrapper(Context context, Toast toast) {
        super(context);
    }

    @Override
    public final Context getApplicationContext() {
        // Each call makes a new wrapper around the base's application context, so lookups through
        // it get the guarded window manager.
        return new AppContextWrapper(getBaseContext().getApplicationContext());
    }

    /**
     * Forwards these calls to the platform window manager. Each call that changes a view
     * drops the exception instead of passing it to the caller.
     */
    public final class SafeWindowManager implements WindowManager {

        /**
         * The underlying window manager; reads such as getDefaultDisplay go straight to it with no
         * guard.
         */
        public final WindowManager delegate;

        public SafeWindowManager(WindowManager base) {
            delegate = base;
        }

        @Override
        public final Display getDefaultDisplay() {
            return delegate.getDefaultDisplay();
        }

        @Override
        public final void removeViewImmediate(View view) {
            try {
                delegate.removeViewImmediate(view);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
            // Unlike the other guarded calls, this catches Throwable, so errors are dropped as
            // well as exceptions.
            try {
                delegate.addView(view, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                // the window token is already gone; the view is dropped
            } catch (Throwable ignore) {
            }
        }

        @Override
        public final void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                delegate.updateViewLayout(view, layoutParams);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void removeView(View view) {
            try {
                delegate.removeView(view);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
            // Not guarded: exceptions from this call and from getCurrentImeTouchRegion reach the
            // caller.
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public final Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }
    }

    public final class AppContextWrapper extends ContextWrapper {
        /**
         * Compared against requested service names; set once in the static block below.
         */
        public static final String wrappedServiceName;

        // the service name is kept encoded and decoded when the class loads
        static {
            // Each character is XORed with one of seven fixed keys, chosen by its index modulo 7.
            char[] cs = "l~[\tCK".toCharArray();
            int length = cs.length;
            int i = 0;
            if (length <= 1 || length > i) {
                do {
                    int i1 = i;
                    // For a nonempty array the inner loop breaks after one pass, so each index is
                    // changed exactly once.
                    while (true) {
                        char c = cs[i];
                        int i2 = i1 % 7;
                        cs[i] = (char) (c ^ (i2 != 0
                                ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? 100 : 60 : 44 : 109 : 53 : 23 : 27));
                        i1++;
                        if (length != 0) {
                            break;
                        }
                        i = length;
                    }
                    i = i1;
                } while (length > i);
            }
            wrappedServiceName = String.valueOf(cs);
        }

        public AppContextWrapper(Context context) {
            super(context);
        }

        @Override
        public final Object getSystemService(String name) {
            // Other names, and a null service from the base, fall through to the normal lookup.
            if (wrappedServiceName.equals(name)) {
                WindowManager service = (WindowManager) getBaseContext().getSystemService(name);
                if (service != null) {
                    // A new guarded manager is created on every matching lookup.
                    return new SafeWindowManager(service);
                }
            }
            return super.getSystemService(name);
        }
    }
}
