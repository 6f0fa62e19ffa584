package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLogger {
    public static DefaultLogger logger = new DefaultLogger();

    public static void ensureInit() {
        logger.getClass();
    }

    /**
     * Messages are deduplicated by text for the whole process. A repeated text stays silent even
     * if the throwable differs.
     */
    public static void warnOnce(String str) {
        logger.getClass();
        HashSet hashSet = DefaultLogger.loggedMessages;
        if (!hashSet.contains(str)) {
            Log.w("LOTTIE", str, null);
            hashSet.add(str);
        }
    }

    public static void warnOnceWithThrowable(String str, Throwable th) {
        logger.getClass();
        HashSet hashSet = DefaultLogger.loggedMessages;
        if (!hashSet.contains(str)) {
            Log.w("LOTTIE", str, th);
            hashSet.add(str);
        }
    }
}
