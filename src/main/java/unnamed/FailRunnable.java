package unnamed;

/**
 * Passes a failure on the main thread: 0 a load failure to the load callback, 1 a show failure
 * to the show callback.
 */
public final class FailRunnable implements Runnable {
    public final int kind;
    public final InterstitialAdManager.AdEvents events;
    public final AdNetwork network;
    public final String message;

    public FailRunnable(int kind, InterstitialAdManager.AdEvents events, AdNetwork network, String message) {
        this.kind = kind;
        this.events = events;
        this.network = network;
        this.message = message;
    }

    @Override
    public void run() {
        InterstitialAdManager manager = InterstitialAdManager.instance;
        if (manager == null) {
            return;
        }
        try {
            if (kind == 0) {
                if (manager.callback != null) {
                    manager.callback.onFailed(message);
                }
            } else if (manager.showCallback != null) {
                manager.showCallback.onAdError(message);
            }
        } catch (Throwable ignored) {
        }
    }
}
