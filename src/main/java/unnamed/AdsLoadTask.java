/*
 * Background task that reads a house-ad list through TemplateDbHelper, filters it, and hands the
 * remaining entries to the callback on the main thread. The context is held weakly, so a screen
 * that has gone away is neither kept alive nor called back.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.mad.model.NativeMAdDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the house-ad list (the native list, 1002) for AdRecyclerView, keeping the ads of other
 * apps only. An empty result is not delivered.
 */
public final class AdsLoadTask extends AsyncTask<Void, Void, ArrayList<NativeMAdDetails>> {
    public final WeakReference<Context> contextRef;
    public final AdsLoadCallback callback;

    public AdsLoadTask(Context context, AdsLoadCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected ArrayList<NativeMAdDetails> doInBackground(Void... voids) {
        ArrayList<NativeMAdDetails> ads = new ArrayList<>();
        // If the context has already been collected, the task returns an empty list, which
        // onPostExecute then drops.
        Context context = contextRef.get();
        if (context == null) {
            return ads;
        }
        try {
            String packageName = context.getPackageName();
            TemplateDbHelper dbHelper = new TemplateDbHelper(context,
                    PermissionKeys.getDbPath(AdSources.prefix + AdKeys.suffix + "1002"));
            // AdSources supplies the list's address. Any failure while reading or filtering is
            // swallowed and keeps whatever entries were added so far.
            ArrayList<NativeMAdDetails> list = dbHelper.loadAdList(AdSources.getFileName(1002, context), false);
            if (list != null) {
                for (NativeMAdDetails details : list) {
                    // Null entries, entries with an empty package name and entries matching this
                    // app's package are all left out.
                    if (details != null && !PermissionKeys.isEmpty(details.packageName)
                            && !PermissionKeys.isOwnPackage(packageName, details.packageName)) {
                        ads.add(details);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return ads;
    }

    @Override
    protected void onPostExecute(ArrayList<NativeMAdDetails> ads) {
        // The callback runs only for a non-empty list and only while the context is still
        // reachable.
        if (callback != null && ads != null && !ads.isEmpty() && contextRef.get() != null) {
            callback.onAdsLoaded(ads);
        }
    }
}
