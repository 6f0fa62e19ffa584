package unnamed;

import android.content.Context;

/**
 * Source of the house-ad list. Its hidden address is not held here: the list is read from the content
 * server set by the string resource content_server_url.
 */
public final class AdSources {
    public static final String prefix = "";

    private AdSources() {}

    /** The address of the house-ad list: the content server address and the list's file name (ContentUrls). */
    public static String getFileName(int id, Context context) {
        return ContentUrls.get(id, context);
    }
}
