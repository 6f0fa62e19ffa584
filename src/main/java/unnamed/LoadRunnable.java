package unnamed;

/**
 * Loads the next network of the waterfall on the main thread: 0 a new load, 1 a preload, 2 the
 * retry after a failure.
 */
public final class LoadRunnable implements Runnable {
    public final InterstitialAdManager manager;
    public final int kind;

    public LoadRunnable(InterstitialAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.loadNextAd();
    }
}
