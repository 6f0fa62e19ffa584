package unnamed;

/**
 * Load state of a splash ad.
 */
public interface AdStateListener {
    void onLoaded();

    void onFailed(String error);
}
