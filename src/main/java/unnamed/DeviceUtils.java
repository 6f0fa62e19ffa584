package unnamed;

import android.content.Context;

/** What the device can afford. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The performance level is the number of processor cores (for example 8 on an octa-core phone). */
    public static int getPerformanceLevel(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }
}
