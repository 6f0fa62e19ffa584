package unnamed;

import android.content.Context;

/**
 * Address of a content feed by number (see ContentUrls).
 */
public final class ResourceUtil {

    private ResourceUtil() {}

    public static String getString(int key, Context context) {
        return ContentUrls.get(key, context);
    }
}
