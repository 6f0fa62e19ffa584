package unnamed;

import android.content.Context;

/**
 * Address of a content feed by number (see ContentUrls); get and getString are the two names callers use.
 */
public final class ResourceStrings {

    private ResourceStrings() {}

    public static String get(int key, Context context) {
        return ContentUrls.get(key, context);
    }

    public static String getString(int key, Context context) {
        return ContentUrls.get(key, context);
    }
}
