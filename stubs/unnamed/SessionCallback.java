// Stand-in for a Custom Tabs session callback (androidx.browser not served here): CustomTabsSession stores it as the session's callback.
package unnamed;

import android.support.customtabs.ICustomTabsCallback;

public interface SessionCallback extends ICustomTabsCallback {
}
