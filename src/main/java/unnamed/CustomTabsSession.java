/*
 * Holds the service, callback and component name for one Custom Tabs session; the pending intent
 * is always null here.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSession {
    public final PendingIntent pendingIntent = null;
    public final ICustomTabsService service;
    public final ICustomTabsCallback callback;
    public final ComponentName componentName;

    public CustomTabsSession(ICustomTabsService iCustomTabsService, SessionCallback sessionCallback, ComponentName componentName) {
        this.service = iCustomTabsService;
        // The SessionCallback is stored as the generic ICustomTabsCallback.
        this.callback = sessionCallback;
        this.componentName = componentName;
    }
}
