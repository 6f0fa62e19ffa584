/*
 * Measures the physical screen diagonal in inches from the real display size and its dpi.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen size helpers. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Diagonal of the screen in inches, 0 when it cannot be measured. */
    public static double getScreenInches(Activity activity) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // A zero or negative dpi would make the division meaningless, so 0 is returned.
            if (metrics.xdpi <= 0 || metrics.ydpi <= 0) {
                return 0;
            }
            // Pixels over dpi give inches, e.g. 1080 px at 400 dpi is 2.7 in; Pythagoras gives the
            // diagonal.
            double width = metrics.widthPixels / (double) metrics.xdpi;
            double height = metrics.heightPixels / (double) metrics.ydpi;
            return Math.sqrt(width * width + height * height);
        } catch (Throwable ignored) {
            return 0;
        }
    }
}
