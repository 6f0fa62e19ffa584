package unnamed;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.NativeAdView;

/**
 * Listener of a house (MAD) native ad: the loaded view or the failure, clicks on the ad, and log
 * lines from building its view.
 */
public abstract class AppModule implements NativeAdCallback {

    public void onAdLoaded(NativeAdView view, NativeMAdDetails details) {
    }

    public void onAdFailed(String message) {
    }

    @Override
    public void onAdClicked() {
    }

    public void w(String message) {
    }
}
