/*
 * Lazily created singleton that wraps the shared AdConfig. It picks which network to try for a
 * given attempt and caps how many attempts a request gets; init loads the config for a context.
 */
package unnamed;

import android.content.Context;

/**
 * Order of the networks tried for native ads and how many requests may be made.
 */
public final class AdNetworkConfig {
    private static volatile AdNetworkConfig instance;

    public final AdConfig config = AdConfig.getInstance();
    public int maxRequests = 3;

    public static AdNetworkConfig getInstance() {
        if (instance == null) {
            synchronized (AdNetworkConfig.class) {
                if (instance == null) {
                    instance = new AdNetworkConfig();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        config.load(context, null);
    }

    /**
     * Clamped to at least 1 and at most maxRequests. With maxRequests 3, five configured networks
     * give 3, and zero networks give 1.
     */
    public int getMaxRequests(boolean interstitial) {
        return Math.max(1, Math.min(maxRequests, config.getNetworkCount(interstitial)));
    }

    /**
     * The index wraps around the configured list, so index 4 with 3 networks returns the network
     * at position 1; an empty list gives NONE.
     */
    public AdNetwork getNetwork(int index, boolean interstitial) {
        int count = config.getNetworkCount(interstitial);
        return count > 0 ? config.getNetworkAt(index % count, interstitial) : AdNetwork.NONE;
    }
}
