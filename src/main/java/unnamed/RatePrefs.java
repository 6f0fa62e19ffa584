package unnamed;

import android.content.Context;

/**
 * The rating the user last gave in the rating dialog (0 = never rated), as the dialog stores it.
 */
public final class RatePrefs {
    private RatePrefs() {
    }

    public static int getRateCount(Context context) {
        try {
            return context.getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE).getInt("app_rating", 0);
        } catch (Throwable t) {
            return 0;
        }
    }
}
