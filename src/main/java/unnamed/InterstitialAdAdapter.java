/*
 * Loads and shows a Google Mobile Ads interstitial for the Unity Ads SCAR handler. The constructor
 * creates the ad for the placement's ad unit and wraps the handler in a listener. loadAd has to
 * run before showAd, because showAd shows only an ad that has finished loading and otherwise
 * reports a not-loaded error through errorHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialAdAdapter extends ScarAdAdapterBase {
  public com.google.android.gms.ads.InterstitialAd interstitialAd;
  public ScarInterstitialListener scarHandler;

  public InterstitialAdAdapter(
      Context adapterContext,
      AdQueryInfo unityAdSize,
      AdMetadata unityPlacement,
      AdErrorHandler mediationListener,
      ScarInterstitialAdHandler adHandler) {
    super(adapterContext, unityPlacement, unityAdSize, mediationListener);
    interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
    interstitialAd.setAdUnitId(adMetadata.getAdUnitId());
    scarHandler = new ScarInterstitialListener(adHandler);
  }

  @Override
  public final void showAd(Activity activity) {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      errorHandler.handleError(AdErrors.adNotLoaded(adMetadata));
    }
  }

  @Override
  public final void loadAd(AdRequest adRequest, ScarLoadListener listener) {
    // The listeners are attached before the request, so load callbacks reach both the SCAR handler
    // and the given load listener.
    interstitialAd.setAdListener(scarHandler.getAdListener());
    scarHandler.setLoadListener(listener);
    interstitialAd.loadAd(adRequest);
  }
}
