/*
 * Works out the picker grid's span count from the screen width in dp. It falls back to the display
 * metrics when the configuration gives no width.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Span count of the picker grid: one column per 120 dp of screen width, at least 3.
 */
public final class ColumnHelper {
    public static final int MIN_COLUMNS = 3;
    public static final int COLUMN_WIDTH_DP = 120;

    public final int getSpanCount(Context context, Configuration configuration) {
        // A null configuration is treated the same as an undefined width.
        int widthDp = configuration != null ? configuration.screenWidthDp : Configuration.SCREEN_WIDTH_DP_UNDEFINED;
        if (widthDp == Configuration.SCREEN_WIDTH_DP_UNDEFINED && context != null) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            widthDp = Math.round(metrics.widthPixels / metrics.density);
        }
        // This is integer division: 360 dp gives 3 columns and 600 dp gives 5. Anything under 480
        // dp gives the minimum of 3, and so does an undefined width with a null context.
        return Math.max(MIN_COLUMNS, widthDp / COLUMN_WIDTH_DP);
    }
}
