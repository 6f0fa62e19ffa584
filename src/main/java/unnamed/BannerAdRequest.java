/*
 * Loads a standard AdMob banner into the request's view using the configured smart-banner unit id.
 * An invalid id is reported at once and no request is made. On success the banner replaces the
 * view's old children and the view is made visible. A failure is reported with a mapped message.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdRequest extends AdRequest {

    public BannerAdRequest(Context context, Object config, ViewGroup view) {
        super(context, config, view);
    }

    /** Loads an AdMob banner; once loaded it replaces the view's content. */
    @Override
    public void run() {
        // Checked before the AdView is built, so no request goes out with an unusable id.
        if (!AdConfigLoader.isValidAdUnitId(AdSettings.admobSmartBannerId)) {
            ImageLoader.reportAdError(AdNetwork.ADM, false, view, "UnitID has not been configured or Invalid", listener());
            return;
        }
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdSettings.admobSmartBannerId);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Cleared here rather than before loading, so whatever the view held stays on
                // screen until the banner is ready.
                view.removeAllViews();
                view.addView(adView);
                view.setVisibility(View.VISIBLE);
                if (listener() != null) {
                    listener().onAdLoaded(AdNetwork.ADM, view, null);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ImageLoader.reportAdError(AdNetwork.ADM, false, view, "ADM (Banner): " + AdErrorMapper.getErrorMessage(error), listener());
            }
        });
        adView.loadAd(AdRequestFactory.create());
    }
}
