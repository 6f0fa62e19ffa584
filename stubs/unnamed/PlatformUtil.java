// Stand-in for ExoPlayer 2's Util (not served here), under the renamed name the code uses: the SDK version field BufferPool reads.
package unnamed;

import android.os.Build;

public final class PlatformUtil {
    private PlatformUtil() {}

    public static final int version = Build.VERSION.SDK_INT;
}
