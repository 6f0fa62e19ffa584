/*
 * Lists the ad sources, each with one label used for all three name fields, and gives admob,
 * pangle, mad as the default order. NONE stands for no network.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The ad sources.
 */
public enum AdNetwork {
    NONE("none"),
    ADM("admob"),
    FAN("facebook"),
    MAD("mad"),
    PANGLE("pangle"),
    UNITY("unity");

    public final String label;
    public final String adName;
    public final String displayName;

    AdNetwork(String label) {
        this.label = label;
        this.adName = label;
        this.displayName = label;
    }

    public static List<AdNetwork> defaults() {
        return Arrays.asList(ADM, PANGLE, MAD);
    }

    /**
     * Every constant except NONE counts as available; null does not.
     */
    public static boolean isAvailable(AdNetwork network) {
        return network != null && network != NONE;
    }

    public static boolean isValid(AdNetwork network) {
        return isAvailable(network);
    }
}
