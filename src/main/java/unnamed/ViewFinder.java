package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup: finds a view by id below a root (arguments in the order the bindings pass
 * them). The class also serves as the lock and state flags of the one-time ads start.
 */
public final class ViewFinder {

    public static boolean initialized;
    public static boolean initializing;

    private ViewFinder() {
    }

    /** Returns the first view below root (depth first, root excluded) whose id is id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    /** Wraps a Pangle SDK error code and message as a Mobile Ads error. */
    public static com.google.android.gms.ads.AdError createAdError(int code, String message) {
        return new com.google.android.gms.ads.AdError(code, message, com.google.ads.mediation.pangle.PangleMediationAdapter.TAG);
    }
}
