package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the Mobile Ads request.
 */
public final class AdRequestFactory {
    private AdRequestFactory() {}

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
