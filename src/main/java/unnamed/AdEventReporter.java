package unnamed;

import android.view.ViewGroup;

/**
 * Hands the outcome of a banner or native request to its listener. A listener that throws is
 * ignored.
 */
public final class AdEventReporter {
    private AdEventReporter() {}

    /** onShow tells a show failure from a load failure. */
    public static void reportFailure(AdNetwork network, boolean onShow, ViewGroup container, String message, AdListener listener) {
        if (AdSettings.debugLog) {
            ImageLoader.logError(message);
        }
        if (listener == null) return;
        try {
            if (onShow) {
                listener.onAdShowFailed(message);
            } else {
                listener.onAdLoadFailed(message);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void reportClick(AdNetwork network, ViewGroup container, AdListener listener) {
        if (listener == null) return;
        try {
            listener.onAdClicked();
        } catch (Throwable ignored) {
        }
    }

    public static void reportSuccess(AdNetwork network, ViewGroup container, Object ad, AdListener listener) {
        if (listener == null) return;
        try {
            listener.onAdLoaded(network, container, listener.unitId);
            listener.onAdLoaded();
        } catch (Throwable ignored) {
        }
    }
}
