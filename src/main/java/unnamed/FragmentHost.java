/*
 * Abstract host that holds a fragment manager, a Handler bound to the constructing thread's
 * Looper, and the hosting activity, which also serves as the context. Subclasses supply dumping,
 * inflation, permission checks and menu invalidation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;

public abstract class FragmentHost<E> extends androidx.fragment.app.FragmentContainer {
    public final androidx.fragment.app.FragmentManager hostManager;
    public final Handler handler;
    public final Activity activity;
    public final Context context;

    public FragmentHost(FragmentActivity activity) {
        this.hostManager = new androidx.fragment.app.FragmentManager() {};

        final Handler handler = new Handler();
        this.activity = activity;
        // A null activity is rejected with NullPointerException before context and handler are
        // assigned, so a constructed host has both set.
        if (activity == null) {
            throw new NullPointerException("context == null");
        }
        this.context = activity;
        this.handler = handler;
    }

    public abstract void dump(PrintWriter writer, String[] args);

    public abstract LayoutInflater getLayoutInflater();

    public abstract FragmentActivity getFragmentActivity();

    public abstract boolean checkPermission(final String permission);

    public abstract void invalidateOptionsMenu();
}
