package unnamed;

import android.content.Context;

/**
 * Address of a content feed by number (see ContentUrls).
 */
public final class ResourceUrls {

    private ResourceUrls() {}

    public static String getUrl(int key, Context context) {
        return ContentUrls.get(key, context);
    }
}
