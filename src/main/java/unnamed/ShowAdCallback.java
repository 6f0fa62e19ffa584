package unnamed;

/**
 * Callback of the splash ads: shown, finished (always reached) and error.
 */
public abstract class ShowAdCallback {

    public void onShown(AdNetwork network) {}

    public void onFinished(AdNetwork network) {}

    public void onError(String error) {}
}
