/*
 * Gathers many small static helpers, several of which are plain aliases of one another. The
 * preference helpers read through getAll and convert what they find, so a key keeps working
 * whether it was stored as text or as a boolean. The ad checks rest on AdSupport.isAdDisabled. The
 * stream helpers close their streams quietly in finally blocks, so a failed close never hides the
 * result or the first exception.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's catch-all helper: image loading (Glide), logging, app preferences (values kept as
 * strings in the default preferences), collection and state checks, quiet closing, unzipping and
 * the premium / ad-request checks.
 */
public final class ImageLoader {

    private static final String TAG = "ImageLoader";

    private ImageLoader() {
    }

    // Images

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager from(Context context) {
        return Glide.with(context);
    }

    /**
     * A null view does nothing; otherwise Glide is bound to the view's own lifecycle.
     */
    public static void load(String url, ImageView view) {
        if (view != null) {
            Glide.with(view).load(url).into(view);
        }
    }

    public static void display(String url, ImageView view) {
        load(url, view);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    // Logging

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    // Preferences

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading through getAll avoids the ClassCastException that SharedPreferences.getString
        // throws on a value that is not a string. A stored Boolean true comes back as "true".
        Object value = prefs(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    /** Reads a flag stored either as a boolean or as the text "true"/"false". */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // An empty string falls back to the default. Other text goes through Boolean.parseBoolean
        // after trimming, so " TRUE " gives true, while "yes" or "1" gives false rather than the
        // default.
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return defValue;
    }

    public static boolean getBoolPref(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    /** The user bought the ad-free upgrade (key_ad_premium in the ad preferences). */
    public static boolean isPremium(Context context) {
        return AdSupport.isAdDisabled(context);
    }

    /** No ad may be requested: no context, or the user is premium. */
    public static boolean isInvalidRequest(Context context) {
        // A null context returns true before isPremium can touch it.
        return context == null || isPremium(context);
    }

    public static boolean isAdRequestBlocked(Context context) {
        return isInvalidRequest(context);
    }

    /**
     * Reports an ad request that could not run: logs it and tells the listener. With hideContainer
     * the container is emptied and hidden (the premium case passes true).
     */
    public static void reportAdError(AdNetwork network, boolean hideContainer, ViewGroup container,
                                     String message, AdListener listener) {
        // The network name prefixes the log line when one is given, as in "NAME: message".
        logError((network != null ? network.name() + ": " : "") + message);
        // The container is emptied and hidden before the listener is called, so the listener sees
        // it already gone.
        if (hideContainer && container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onAdLoadFailed(message);
        }
    }

    /** Removes the ad views held by container. */
    public static void destroyAd(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    // Checks

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNonEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns its argument so that the check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    // Streams and files

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Throwable from close is swallowed, including runtime errors.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeInput(Closeable in) {
        closeQuietly(in);
    }

    public static void closeOutput(Closeable out) {
        closeQuietly(out);
    }

    public static void closeInputQuietly(Closeable in) {
        closeQuietly(in);
    }

    public static void closeOutputQuietly(Closeable out) {
        closeQuietly(out);
    }

    public static void closeReader(Closeable reader) {
        closeQuietly(reader);
    }

    public static void closeStream(Closeable stream) {
        closeQuietly(stream);
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readString(InputStream in) throws IOException {
        // The stream is closed even when a read fails; the IOException still reaches the caller.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    /** Unzips zipFile into dir; entries that would land outside dir are skipped. */
    public static void extract(File zipFile, File dir) throws IOException {
        // The separator is appended so that a sibling folder sharing the prefix does not pass.
        // With dir /a/b, an entry "../b2/x" resolves to /a/b2/x, which does not start with "/a/b/"
        // and is skipped.
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File out = new File(dir, entry.getName());
                // Comparing canonical paths also resolves ".." and symbolic links before the
                // check.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Parent folders are created here because an archive may list a file before its
                // folder entry, or may have no folder entry at all.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at the same path is overwritten from the start. Each entry's
                // output is closed before the next entry is read.
                OutputStream os = new FileOutputStream(out);
                try {
                    for (int n = zip.read(buffer); n != -1; n = zip.read(buffer)) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    closeQuietly(os);
                }
            }
        } finally {
            closeQuietly(zip);
        }
    }

    /** Tells a house-ad caller that nothing was loaded into its container. */
    public static void reportAdFailure(AdNetwork network, boolean firstAdCache, ViewGroup container, String message, AdRenderListener listener) {
        // Only the listener is told; the container passed in is neither emptied nor hidden, and
        // firstAdCache is not read.
        if (listener != null) {
            listener.onAdFailed(network, container, message);
        }
    }
}
