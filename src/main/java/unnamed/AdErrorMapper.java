/*
 * Turns a Mobile Ads load error into its message, using a fixed text when the error is null, and
 * builds a plain ad request through AdRequestFactory.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class AdErrorMapper {
    private AdErrorMapper() {}

    public static String getErrorMessage(LoadAdError error) {
        return error != null ? error.getMessage() : "Ad failed to load";
    }

    public static AdRequest buildAdRequest() {
        return AdRequestFactory.create();
    }
}
