/*
 * Each runnable carries one interstitial show event and delivers it later. When it runs, it reads
 * the static InterstitialAdManager instance and forwards the event to that manager's current show
 * callback, if there is one.
 */
package unnamed;

/**
 * Passes a show event to the show callback on the main thread: 0 clicked, 1 closed, 2 opened.
 */
public final class ClickRunnable implements Runnable {
    public final InterstitialAdManager.AdEvents events;
    public final AdNetwork network;
    public final int kind;

    public ClickRunnable(InterstitialAdManager.AdEvents events, AdNetwork network, int kind) {
        this.events = events;
        this.network = network;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The manager and callback are looked up when this runs, not when it was built, so a
        // callback cleared in between means the event is dropped.
        InterstitialAdManager manager = InterstitialAdManager.instance;
        AdCallback callback = manager != null ? manager.showCallback : null;
        if (callback == null) {
            return;
        }
        // Anything the callback throws is caught here, so it cannot escape the main-thread run.
        try {
            if (kind == 0) {
                callback.onAdClicked();
            } else if (kind == 1) {
                callback.onAdDismissed(network);
            } else {
                // Any kind other than 0 or 1 is reported as shown.
                callback.onAdShown(network);
            }
        } catch (Throwable ignored) {
        }
    }
}
