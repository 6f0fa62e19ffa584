package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a house-ad link: a store link in the store app, a web link in the browser.
 */
public final class LinkOpener {
    private LinkOpener() {}

    public static void openMarketLink(Context context, String link) {
        openView(context, link);
    }

    public static void openWebLink(Context context, String link) {
        openView(context, link);
    }

    private static void openView(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
