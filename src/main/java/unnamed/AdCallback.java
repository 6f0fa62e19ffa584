package unnamed;

/**
 * Callback of an interstitial show: shown, dismissed (always reached), error and click.
 */
public abstract class AdCallback {

    public void onAdShown(AdNetwork adNetwork) {}

    public void onAdDismissed(AdNetwork adNetwork) {}

    public void onAdError(String error) {}

    public void onAdClicked() {}
}
