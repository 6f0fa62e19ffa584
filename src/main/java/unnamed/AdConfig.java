package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad configuration: static switches and unit ids (filled from remote config), and the ordered
 * list of interstitial networks.
 */
public final class AdConfig {
    public static boolean gdprEnabled;
    public static boolean templatesEnabled;
    public static long adStartTime;
    public static boolean adStartReached;
    public static String restrictedCountries;
    public static String admNativeUnitId;
    public static String APP_ID;
    public static String APP_OPEN_UNIT_ID;
    public static String INTERSTITIAL_UNIT_ID;
    public static boolean analyticsEnabled = true;
    public static long analyticsPausedUntil;

    private static volatile AdConfig instance;

    public final List<AdNetwork> networks = new ArrayList<>(AdNetwork.defaults());

    public static AdConfig getInstance() {
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig();
                }
            }
        }
        return instance;
    }

    public void load(Context context, Object unused) {}

    public int getNetworkCount(boolean interstitial) {
        return networks.size();
    }

    public AdNetwork getNetworkAt(int index, boolean interstitial) {
        return index >= 0 && index < networks.size() ? networks.get(index) : AdNetwork.NONE;
    }

    public List<AdNetwork> getNetworkList(boolean interstitial) {
        return networks;
    }

    /**
     * Renders a house-ad template into the view. No template source is served here, so nothing
     * is added and the view keeps its placeholder.
     */
    public static void renderTemplate(Activity activity, ViewGroup view, NativeAdLayouts layouts, Object listener, int style, boolean removeShimmer) {}

    public static void renderDefaultTemplate(Activity activity, ViewGroup view, boolean removeShimmer, NativeAdLayouts layouts, Object listener) {}
}
