package unnamed;

/**
 * Callback interface run when an ad has loaded, or failed to load. It carries no data.
 */
public interface AdLoadListener {
    void onAdLoaded();

    default void onAdFailedToLoad(String error) {}
}
