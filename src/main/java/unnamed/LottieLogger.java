/*
 * Static wrapper around one shared LogcatLogger: both warning methods forward to it on each call,
 * and ensureInit does nothing beyond reading the field.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLogger {
    public static com.airbnb.lottie.utils.LogcatLogger logger = new com.airbnb.lottie.utils.LogcatLogger();

    public static void ensureInit() {
        logger.getClass();
    }

    public static void warnOnce(String str) {
        logger.warning(str);
    }

    public static void warnOnceWithThrowable(String str, Throwable th) {
        logger.warning(str, th);
    }
}
