/*
 * getPath takes file Uris as they are, and for content Uris asks the document provider or the data
 * column, falling back to copyToCache when that gives no readable file. getDocumentPath dispatches
 * on three system document authorities and hands media and download ids to queryData, which reads
 * the _data column of the first row. getMediaUri goes the other way, from a file's absolute path
 * to a collection Uri chosen by the row's media_type. getPath, queryData and getMediaUri catch
 * failures and return null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Between content Uris and file paths. A picked Uri resolves to a path through its file scheme,
 * its document id or the MediaStore data column; a Uri without a readable path is copied into the
 * cache folder and that copy's path is returned.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * Null context or Uri gives null, and so does any scheme other than file or content.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
                return uri.getPath();
            }
            if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
                return null;
            }
            String path = null;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = getDocumentPath(context, uri);
            } else {
                path = queryData(context, uri, null, null);
            }
            // A path counts only if the file can be read; an empty, missing or unreadable one
            // leads to a cache copy, so callers may get a path in the cache folder instead of the
            // source location.
            if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                return path;
            }
            return copyToCache(context, uri);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The Uri must be a document Uri, since getDocumentId throws otherwise; getPath checks
     * isDocumentUri before calling.
     */
    public static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String documentId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // The id has the form volume:relative path, and the limit of 2 keeps later colons in
            // the path, e.g. primary:DCIM/a:b.jpg splits into primary and DCIM/a:b.jpg.
            String[] parts = documentId.split(":", 2);
            // Only the primary volume is resolved; other volumes give null, after which getPath
            // makes a cache copy.
            if ("primary".equalsIgnoreCase(parts[0])) {
                return parts.length > 1 ? Environment.getExternalStorageDirectory() + "/" + parts[1]
                        : Environment.getExternalStorageDirectory().getPath();
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A raw: id carries a plain path after its four prefix characters.
            if (documentId.startsWith("raw:")) {
                return documentId.substring(4);
            }
            try {
                // A non-numeric id makes parseLong throw, which is caught and gives null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                return queryData(context, contentUri, null, null);
            } catch (Throwable ignored) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            String[] parts = documentId.split(":", 2);
            Uri contentUri;
            // The type prefix of the id picks the collection to search; any other prefix searches
            // the Files collection.
            if ("image".equals(parts[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(parts[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(parts[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            // An id without a colon has no row id to match, so null.
            return parts.length > 1 ? queryData(context, contentUri, "_id=?", new String[]{parts[1]}) : null;
        }
        return queryData(context, uri, null, null);
    }

    /** The MediaStore data column (the file path) of the first row, or null. */
    public static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // getColumnIndex gives -1 when the provider has no _data column, which yields
                // null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Throwable ignored) {
        } finally {
            // The finally block also runs after the return inside try, so the cursor is closed on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String copyToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // Without a display name the current time in milliseconds becomes the file name, with
            // no extension.
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getName drops any directory parts of the display name, e.g. a/b.jpg becomes b.jpg inside
        // picked; an existing file of that name is overwritten.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** The MediaStore Uri of a file, or null when MediaStore does not know it. */
    public static Uri getMediaUri(Context context, File file) {
        Cursor cursor = null;
        try {
            Uri files = MediaStore.Files.getContentUri("external");
            // Looks the file up by its absolute path in the _data column of the Files collection.
            cursor = context.getContentResolver().query(files, new String[]{"_id", "media_type"}, "_data=?",
                    new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                int mediaType = cursor.getInt(1);
                // Video, image and audio rows get their own collection; any other media_type keeps
                // the Files Uri.
                Uri collection = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : files;
                // E.g. a video row with id 42 gives the video collection Uri with 42 appended.
                return ContentUris.withAppendedId(collection, id);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
