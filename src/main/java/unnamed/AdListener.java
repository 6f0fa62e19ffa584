package unnamed;

import android.view.ViewGroup;

/**
 * Listener of a banner or native ad request.
 */
public class AdListener {
    public String unitId;

    public AdListener() {}

    public AdListener(int kind) {}

    public void onAdLoaded() {}

    /** Loaded into the container, with the network and unit it came from. */
    public void onAdLoaded(AdNetwork network, ViewGroup container, String unitId) {}

    public void onAdClicked() {}

    public void onAdShown() {}

    public void onAdClosed() {}

    public void onAdShowFailed(String error) {}

    public void onAdLoadFailed(String error) {}
}
