package unnamed;

import android.content.Context;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Turns the number of a content feed into its address: the content server address (string resource
 * content_server_url) followed by the feed's file name, which is the name its caller caches it under.
 * An unknown number gives null.
 */
public final class ContentUrls {

    private ContentUrls() {}

    public static String get(int key, Context context) {
        String name;
        switch (key) {
            case 1001:
                name = "home.json";
                break;
            case 1002:
            case 1003:
                name = "house_ads.json";
                break;
            case 1004:
                name = "sticker.json";
                break;
            case 1005:
                name = "theme.json";
                break;
            case 1006:
                name = "background_music.json";
                break;
            case 1007:
                name = "gif_transition.json";
                break;
            default:
                return null;
        }
        String base = context.getString(R.string.content_server_url);
        return base.endsWith("/") ? base + name : base + "/" + name;
    }
}
