package unnamed;

/**
 * Show events of a bridged full-screen ad.
 */
public interface AdShowListener {
    void onAdShowed(AdNetwork network);

    void onAdDismissed(AdNetwork network);

    void onAdShowFailed(String error);

    void onAdClicked();
}
