package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {
    private DisplayUtil() {}

    /** The display metrics of the context, or null when there is none. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Throwable th) {
            return null;
        }
    }

    public static DisplayMetrics getMetrics(Context context) {
        return getDisplayMetrics(context);
    }
}
