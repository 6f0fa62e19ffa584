package unnamed;

import android.app.Activity;

/**
 * A full-screen ad of a bridged network: load, show, destroy.
 */
public abstract class BaseAppOpenAd {

    public abstract void adDestroy();

    public abstract boolean isLoaded();

    public abstract void loadAd(AdLoadListener loadAdListener);

    public abstract void show(Activity activity, AdShowListener showAdListener);
}
