/*
 * Fetches a feed's text, turns it into models with the reader chosen by kind, and keeps the raw
 * text as a cache file only after that reader accepts it. parse sets the order: download, read,
 * save on success, otherwise read the cached text through the same reader. Network, file and JSON
 * errors are all swallowed, so each step reports failure as null instead of throwing. An empty
 * JSON array still parses to an empty list, so such an answer counts as good and replaces the
 * cached copy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one JSON feed of the content server: GET the address, keep a good answer in the cache folder
 * under fileName, and fall back to that copy when the request fails or the answer does not parse.
 * Gives null when neither is readable. kind says what the feed holds:
 * 0 music list (ArrayList of MusicItem), 1 GIF transition tabs (ArrayList of TabData),
 * 2 frame configuration (HomeResponse), 3 sticker categories (ArrayList of StickerConfig),
 * 4 theme tabs (ArrayList of ThemeGroup). Call it off the main thread.
 */
public class JsonLoader {
    /**
     * Used only to find the app's cache directory.
     */
    public final Context context;
    /**
     * Name of the cache entry, resolved under the cache directory; any subfolders in it are
     * created on save.
     */
    public final String fileName;
    /**
     * Selects the reader in read; a value outside 0 to 4 makes every read null, so load then gives
     * null even for a good answer.
     */
    public final int kind;

    public JsonLoader(Context context, String fileName, int kind) {
        this.context = context;
        this.fileName = fileName;
        this.kind = kind;
    }

    /**
     * Same result as parse; it blocks on the network request and on file I/O.
     */
    public final Object load(String url) {
        return parse(url);
    }

    /**
     * Example: a request that times out gives null text, read gives null, nothing is saved, and
     * the cached copy is parsed instead.
     */
    public final Object parse(String url) {
        String text = download(url);
        Object result = read(text);
        // Only text that parsed is written, so the cache never holds an answer the reader
        // rejected; the text is non-null here because read returns null for empty text.
        if (result != null) {
            save(text);
            return result;
        }
        // readCache gives null when there is no copy, and read turns that into null.
        return read(readCache());
    }

    private String download(String url) {
        // A null or empty address skips the network and leads straight to the cached copy.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 000 ms, so connecting and each read wait are capped at 10 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            // Any status other than 200 counts as failure and gives null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return ImageLoader.readString(connection.getInputStream());
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every path, including the early return of the body text.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    private File cacheFile() {
        // The system may clear this directory, so the fallback copy can vanish between runs.
        return new File(context.getCacheDir(), fileName);
    }

    private void save(String text) {
        FileOutputStream out = null;
        try {
            File file = cacheFile();
            File dir = file.getParentFile();
            // Creates missing folders when fileName contains subfolders; if that fails, opening
            // the stream throws and the exception is ignored.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Overwrites any earlier copy; the text is stored as UTF-8.
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.flush();
        } catch (Throwable ignored) {
        } finally {
            ImageLoader.closeQuietly(out);
        }
    }

    private String readCache() {
        try {
            File file = cacheFile();
            // A missing or unreadable file gives null without being opened.
            if (file.isFile() && file.canRead()) {
                return ImageLoader.readString(new FileInputStream(file));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** The models of this kind, or null when the text is missing or is not the feed's JSON. */
    private Object read(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Kinds 0, 1, 3 and 4 expect a top-level array and kind 2 an object; a mismatched
            // top-level type throws and is caught below.
            switch (kind) {
                case 0:
                    return readMusic(new JSONArray(text));
                case 1:
                    return readTransitions(new JSONArray(text));
                case 2:
                    return readHome(new JSONObject(text));
                case 3:
                    return readStickers(new JSONArray(text));
                case 4:
                    return readThemes(new JSONArray(text));
                default:
                    return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Rows that are not objects or that have an empty source are skipped; title may be empty.
     * Example: [{"title":"A"},{"source":"s"}] yields one item, with source s and an empty title.
     */
    private static ArrayList<MusicItem> readMusic(JSONArray array) {
        ArrayList<MusicItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && !TextUtils.isEmpty(o.optString("source"))) {
                MusicItem item = new MusicItem();
                item.title = o.optString("title");
                item.source = o.optString("source");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Every object row becomes a tab, even one with no items; a missing or non-array items value
     * gives an empty tab. Absent item fields become 0 or an empty string.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<TabData> readTransitions(JSONArray array) {
        ArrayList<TabData> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            TabData tab = new TabData();
            tab.title = o.optString("title");
            JSONArray items = o.optJSONArray("items");
            // The null check in the loop condition ends the loop at once when items is missing.
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject it = items.optJSONObject(j);
                if (it != null) {
                    tab.items.add(new TabItem(it.optInt("id"), it.optString("imageUrl"), it.optString("filePath")));
                }
            }
            list.add(tab);
        }
        return list;
    }

    /**
     * Only the transition object is read; when it is missing the response is still non-null with a
     * null transition, so the answer counts as good and is cached.
     */
    private static HomeResponse readHome(JSONObject object) {
        HomeResponse response = new HomeResponse();
        JSONObject o = object.optJSONObject("transition");
        if (o != null) {
            TransitionConfig config = new TransitionConfig();
            config.name = o.optString("name");
            // optInt gives 0 for a missing or non-numeric count.
            config.count = o.optInt("count");
            config.urlFormat = o.optString("urlFormat");
            response.transition = config;
        }
        return response;
    }

    /**
     * Each object row becomes a config, with absent strings as empty and an absent count as 0;
     * non-object rows are skipped.
     */
    private static ArrayList<StickerConfig> readStickers(JSONArray array) {
        ArrayList<StickerConfig> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            StickerConfig config = new StickerConfig();
            config.title = o.optString("title");
            config.icon = o.optString("icon");
            config.folder = o.optString("folder");
            config.count = o.optInt("count");
            config.imagePathFormat = o.optString("imagePathFormat");
            config.thumbPathFormat = o.optString("thumbPathFormat");
            list.add(config);
        }
        return list;
    }

    /**
     * As in the transition reader, groups are kept even with no themes, and non-object theme rows
     * are dropped.
     */
    private static ArrayList<ThemeGroup> readThemes(JSONArray array) {
        ArrayList<ThemeGroup> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            ThemeGroup group = new ThemeGroup();
            group.title = o.optString("title");
            JSONArray themes = o.optJSONArray("themes");
            for (int j = 0; themes != null && j < themes.length(); j++) {
                JSONObject t = themes.optJSONObject(j);
                if (t != null) {
                    group.themes.add(new ThemeItem(t.optString("thumbnailUrl"), t.optString("path")));
                }
            }
            list.add(group);
        }
        return list;
    }
}
