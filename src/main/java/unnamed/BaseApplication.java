/*
 * Adds nothing to Application; onCreate only calls the superclass.
 */
package unnamed;

import android.app.Application;

/**
 * Application base of AdApplication.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
