/*
 * Builds an ad request from the stored query info and loads either an interstitial or a rewarded
 * ad through Google Mobile Ads. load first stores the listener on the shared state object, then
 * hands that state's load callback to the SDK, so state must be set before load is called, and
 * this must be a GmsAdLoader whose state matches its format. Without query info, no request is
 * made and the error handler receives a missing-query-info error instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class AdLoader2<T> implements AdLoadable {

    public Context context;
    public AdUnitConfig config;
    public QueryInfoMetadata adData;

    public AdLoadState state;
    public AdErrorHandler errorHandler;

    public T loadedAd;

    public AdLoader2(Context context, AdUnitConfig config,
              QueryInfoMetadata adData, AdErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.adData = adData;
        this.errorHandler = errorHandler;
    }

    public final void load(
            AdLoadListener adLoadListener) {
        QueryInfoMetadata adData = this.adData;
        if(adData != null) {
            final AdInfo adInfo = new AdInfo(adData.queryInfo, this.config.adString);
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            // The listener goes on the state before the SDK call starts, so it is in place for the
            // callback.
            state.listener = adLoadListener;
            // The concrete loader's format decides which ad type is requested
            GmsAdLoader loader = (GmsAdLoader) this;
            // Format 0 selects an interstitial; any other value falls through to a rewarded load.
            switch (loader.adFormat) {
                case 0:
                    InterstitialAd.load(loader.context, loader.config.adUnitId, adRequest, ((InterstitialLoadState) loader.state).loadCallback);
                    break;
                default:
                    RewardedAd.load(loader.context, loader.config.adUnitId, adRequest, ((RewardedLoadState) loader.state).loadCallback);
                    break;
            }
        }
        else {
            errorHandler.handleError(AdErrors.missingQueryInfo(config));
        }

    }

}
