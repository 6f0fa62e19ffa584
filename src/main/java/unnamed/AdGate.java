package unnamed;

import android.content.Context;

/**
 * Whether this user gets no ads.
 */
public final class AdGate {
    private AdGate() {}

    public static boolean isAdFree(Context context) {
        return AdSupport.isAdDisabled(context);
    }
}
