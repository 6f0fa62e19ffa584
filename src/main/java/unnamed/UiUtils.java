/*
 * Static helpers for view code: converting dp to whole pixels, formatting a millisecond duration
 * as clock text, loading a drawable without throwing, and hashing text to a hex MD5 string. The
 * methods share no state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.Locale;

public final class UiUtils {
    
    public static final Object LOCK = new Object();
    
    public static int dpToPxWithMetrics(float dpValue, DisplayMetrics displayMetrics) {
        float result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        // applyDimension scales dp by the display density; for example, 4dp at density 2.75 gives
        // 11.0, then 11. A result of exactly 0 falls back to the raw dp value, and the cast
        // truncates toward zero.
        return (int) (result != 0f ? result : dpValue);
    }
    
    public static int dpToPx(@Nullable Context context, float dpValue) {
        if (dpValue == 0.0f) {
            return 0;
        }
        DisplayMetrics displayMetrics = null;
        // A null context uses the system resources; any failure reading the metrics is swallowed,
        // and null metrics are passed on.
        try {
            final Resources resources = context == null ?
                    Resources.getSystem() : context.getResources();
            displayMetrics = resources.getDisplayMetrics();
        } catch (Throwable ignored) {
        }
        return dpToPxWithMetrics(dpValue, displayMetrics);
    }
    
    public static String formatDuration(long duration) {
        final StringBuilder builder = new StringBuilder();
        // For example, 3725400 ms gives 3725 s, which splits into 1 hour, 2 minutes, 5 seconds and
        // 400 ms, printed as 01:02:05.4.
        long seconds = duration / 1000L;
        long hours = 0;
        long minutes = 0;
    
        if (seconds >= 3600L) {
            hours = seconds / 3600L;
            seconds -= hours * 3600L;
        }
        if (seconds >= 60L) {
            minutes = seconds / 60L;
            seconds -= minutes * 60L;
        }
    
        final StringBuilder sb = new StringBuilder(8);
        final Formatter f = new Formatter(sb, Locale.getDefault());
        if (hours > 0) {
            builder.append(f.format(
                    "%1$02d:%2$02d:%3$02d", hours, minutes, seconds).toString());
        } else {
            builder.append(f.format(
                    "%1$02d:%2$02d", minutes, seconds).toString());
        }
        long millis = duration % 1000;
        // Only tenths of a second are kept, truncated, so 999 ms adds .9.
        builder.append(".").append(millis / 100);
        return builder.toString();
    }
    
    public static Drawable getDrawableSafe(Context context, @DrawableRes int drawRes) {
        // Resource id 0 and any exception from getDrawable both yield null, so callers must handle
        // null.
        if (drawRes != 0) {
            try {
                return context.getDrawable(drawRes);
            } catch (Throwable ignored) {
            
            }
        }
        return null;
    }
    
    @NonNull
    public static String md5Hash(String text) {
        // Empty text is rejected with NullPointerException, just as null is.
        if (TextUtils.isEmpty(text)) {
            throw new NullPointerException("text must be not null");
        }
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            final BigInteger bigInteger = new BigInteger(1, digest.digest());
            // %032x pads with leading zeros to 32 hex digits, which BigInteger alone would drop
            // when the digest starts with zero bytes.
            return String.format("%032x", bigInteger);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only if hashing or encoding throws; the result is then the decimal String
        // hashCode, not a hex digest.
        return String.valueOf(text.hashCode());
    }
}
