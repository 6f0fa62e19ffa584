// Stand-in for a Firebase in-app-messaging module (not served here): the application() ApplicationProvider2 calls.
package unnamed;

import android.app.Application;

public interface ApplicationSource {
    Application application();
}
