/*
 * Posted to the main thread, it reaches the shared InterstitialAdManager instance at run time and
 * calls its callback's onLoaded, doing nothing when either is absent.
 */
package unnamed;

/**
 * Tells the load callback on the main thread that an ad is loaded.
 */
public final class LoadedRunnable implements Runnable {
    public final int kind;
    public final InterstitialAdManager.AdEvents events;
    public final AdNetwork network;

    public LoadedRunnable(int kind, InterstitialAdManager.AdEvents events, AdNetwork network) {
        this.kind = kind;
        this.events = events;
        this.network = network;
    }

    @Override
    public void run() {
        InterstitialAdManager manager = InterstitialAdManager.instance;
        if (manager != null && manager.callback != null) {
            // An exception from the callback is swallowed so it does not escape the posted task.
            try {
                manager.callback.onLoaded();
            } catch (Throwable ignored) {
            }
        }
    }
}
