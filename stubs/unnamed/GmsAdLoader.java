// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): the concrete SCAR loader; format 0 is an interstitial, any other a rewarded ad, with the matching listener state.
package unnamed;

import android.content.Context;

public class GmsAdLoader extends AdLoader2<Object> {
    public final int adFormat;

    public GmsAdLoader(Context context, AdUnitConfig config, QueryInfoMetadata adData,
                       AdErrorHandler errorHandler, int adFormat) {
        super(context, config, adData, errorHandler);
        this.adFormat = adFormat;
        this.state = adFormat == 0 ? new InterstitialLoadState(this) : new RewardedLoadState(this);
    }
}
