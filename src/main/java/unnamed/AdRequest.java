package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

/**
 * A banner or native request into a container view.
 */
public abstract class AdRequest {
    public final Context context;
    public final Object config;
    public final ViewGroup view;
    public AdOptions options;

    public AdRequest(Context context, Object config, ViewGroup view) {
        this.context = context;
        this.config = config;
        this.view = view;
    }

    public final ViewGroup getView() {
        return view;
    }

    public final AdListener listener() {
        return options != null ? options.builder.adListener : null;
    }

    /** Fills the view; each request type loads its own Mobile Ads format. */
    public abstract void run();

    /**
     * Loads one AdMob native ad into the view through NativeAdLoadedListener (layoutType 3 large,
     * 2 medium without body, else medium).
     */
    public final void loadNative(String unitId, int layoutType) {
        if (!AdConfigLoader.isValidAdUnitId(unitId)) {
            ImageLoader.reportAdError(AdNetwork.ADM, false, view, "UnitID has not been configured or Invalid", listener());
            return;
        }
        new AdLoader.Builder(context, unitId)
                .forNativeAd(new NativeAdLoadedListener(context, view, layoutType, options != null ? options.builder.placement : null, listener()))
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        ImageLoader.reportAdError(AdNetwork.ADM, false, view, "ADM (NativeUnified): " + AdErrorMapper.getErrorMessage(error), listener());
                    }
                })
                .build().loadAd(AdRequestFactory.create());
    }
}
