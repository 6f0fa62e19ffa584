// Stand-in for the Unity Ads SDK (not served here): the SCAR adapter load callback.
package unnamed;

public interface ScarLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
