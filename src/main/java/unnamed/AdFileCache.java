/*
 * Maps each url to one file in the cache directory, named by the url's hash code, and downloads it
 * there over HTTP when absent. isCached and download both resolve the path through getFile, so
 * they always agree on the name. The download writes to a .tmp sibling and renames it into place
 * only when it finishes.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * House-ad files downloaded into the cache directory ("mad" folder), one file per url.
 */
public final class AdFileCache {
    private AdFileCache() {}

    public static File getFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "mad");
        // A null url maps to a file named 0. Equal urls always get the same name, so the second
        // download of a url returns true at once.
        return new File(dir, String.valueOf(url == null ? 0 : url.hashCode()));
    }

    public static boolean isCached(Context context, String url) {
        return url != null && !url.isEmpty() && getFile(context, url).exists();
    }

    /**
     * Downloads the url unless it is cached already.
     *
     * @return true when the file is in the cache afterwards
     */
    public static boolean download(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        File file = getFile(context, url);
        if (file.exists()) {
            return true;
        }
        // Creates the folder on the first download. If mkdirs fails, the FileOutputStream below
        // throws, and the catch returns false.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Bytes go to a .tmp file first, so isCached never sees a partial download; only a
        // finished copy is renamed to the real name.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 counts as failure and leaves no file behind.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (Throwable th) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
