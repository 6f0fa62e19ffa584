package unnamed;

import android.app.Activity;

/**
 * The splash interstitial: loads through the shared interstitial manager and reports the result
 * to the listener.
 */
public final class AdLoader extends BaseAdDisplay implements LoadableAd {
    public final InterstitialAdManager manager;

    public AdLoader(Activity activity) {
        this.manager = (InterstitialAdManager) InterstitialAdManager.getInstance(activity);
        this.ad = this;
    }

    public void load(Activity activity, AdStateListener listener) {
        manager.loadAd(activity, listener);
    }

    @Override
    public boolean isLoaded() {
        return manager.isAdReady() || (manager.madInterstitial != null && manager.madInterstitial.isLoaded());
    }
}
