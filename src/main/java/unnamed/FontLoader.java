/*
 * Resolves a Typeface for a string key, first from an in-memory cache, otherwise by fetching font
 * files through a font provider and building a typeface from them. Every outcome becomes a
 * TypefaceResult carrying either the typeface with code 0 or an error or status code. The
 * single-thread executor, the lock and the pending-callback map are shared static state for
 * callers that queue requests and collect the consumers waiting on the same key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {
    public static final LruMap<String, Typeface> typefaceCache = new LruMap<>(16);
    /**
     * With no core threads, an unbounded queue and a maximum of one thread, tasks run one at a
     * time on at most one worker thread, which exits after 10 seconds idle.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());
    public static final Object lock = new Object();
    public static final ArrayMapCompat<String, ArrayList<ResultConsumer<TypefaceResult>>> pendingCallbacks = new ArrayMapCompat<>();

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Codes: 0 means success, -1 means the provider package was not found, -2 means fetch status
     * 1, and -3 means any other fetch status, a negative per-font code or a failed build. A fetch
     * with no fonts gives 1, and a positive per-font code is returned unchanged.
     */
    public static TypefaceResult loadTypeface(String str, Context context, FontQuery request, int i) {
        int i2;
        Typeface typeface = typefaceCache.get(str);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            FontFetchResult result = FontProviderHelper.fetchFonts(context, request);
            if (result.statusCode == 0) {
                FontEntry[] fonts = result.fonts;
                if (fonts != null && fonts.length != 0) {
                    int length = fonts.length;
                    int i3 = 0;
                    // The first font with a non-zero result decides; negative results map to -3.
                    while (true) {
                        if (i3 >= length) {
                            i2 = 0;
                            break;
                        }
                        i2 = fonts[i3].resultCode;
                        if (i2 != 0) {
                            if (i2 < 0) {
                                i2 = -3;
                                break;
                            }
                            break;
                        } else {
                            i3++;
                        }
                    }
                } else {
                    i2 = 1;
                }
            } else {
                // Only status 0 goes on to inspect the fonts; status 1 maps to -2 and any other
                // status to -3.
                i2 = result.statusCode == 1 ? -2 : -3;
            }
            if (i2 != 0) {
                return new TypefaceResult(i2);
            }
            FontEntry[] loadedFonts = result.fonts;
            // This line is reached only when every font reported 0; i is passed to createFromFonts
            // unchanged.
            Typeface created = TypefaceCompatHelper.impl.createFromFonts(context, loadedFonts, i);
            if (created != null) {
                // Only successes are cached, so a failed key is fetched again on the next call.
                typefaceCache.put(str, created);
                return new TypefaceResult(created);
            }
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
    }

    public static final class TypefaceResult {
        public final Typeface typeface;
        public final int resultCode;

        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public TypefaceResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }
    }
}
