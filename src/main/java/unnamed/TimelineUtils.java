/*
 * Static helpers with no state: time text for display, dp to pixel conversion, drawable lookup and
 * hashing keys into file names.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Small helpers shared by the media timeline views: time text, dp conversion, drawables and cache
 * file names.
 */
public final class TimelineUtils {
    private TimelineUtils() {
    }

    /** Formats milliseconds as "mm:ss.S", e.g. 61500 gives "01:01.5". */
    public static String formatTime(long ms) {
        // Negative times are clamped, so -300 gives "00:00.0".
        if (ms < 0) {
            ms = 0;
        }
        long totalSeconds = ms / 1000;
        // Minutes are not wrapped into hours: 3725999 ms gives 3725 s, so "62:05.9"; the tenths
        // digit is truncated, not rounded.
        return String.format(Locale.US, "%02d:%02d.%d", totalSeconds / 60, totalSeconds % 60, (ms % 1000) / 100);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5 and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float dpToPx(int dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /** A file-name-safe hash (hex MD5) of the given key. */
    public static String toCacheKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives 0..255, so each byte prints as exactly two hex digits,
                // 32 in all.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the key's hashCode in hex is used instead.
            return Integer.toHexString(key.hashCode());
        }
    }
}
