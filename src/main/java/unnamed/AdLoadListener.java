package unnamed;

/**
 * Callback interface run when an ad has loaded. It carries no data.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
