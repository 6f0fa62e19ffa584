package unnamed;

import android.content.Context;

/**
 * Address of a content feed by number (see ContentUrls).
 */
public final class ConfigStrings {

    private ConfigStrings() {}

    public static String get(int key, Context context) {
        return ContentUrls.get(key, context);
    }
}
