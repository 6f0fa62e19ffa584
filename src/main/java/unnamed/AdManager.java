package unnamed;

/**
 * The interstitial manager as handed out by InterstitialAdManager.getInstance.
 */
public interface AdManager {
}
