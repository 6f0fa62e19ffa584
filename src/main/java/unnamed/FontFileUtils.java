/*
 * Static helpers for font loading: copying raw resources or streams into files, creating uniquely
 * named temporary files in the cache directory, and memory-mapping a font reached through a
 * content Uri. A caller typically creates a temp file with createTempFontFile, fills it with
 * writeRawResourceToFile or copyStreamToFile, and reads it back itself. Every helper reports
 * failure by returning false or null rather than throwing, and closes the streams it opens.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    /**
     * Null is a no-op and any IOException from close is swallowed, so this can run in finally
     * blocks without masking the original outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The input stream is closed in finally even when the copy fails, and the result is whatever
     * copyStreamToFile reports.
     */
    public static boolean writeRawResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites the file in 1 KB chunks until read returns -1; the input stream is left open for
     * the caller to close, and any IOException is logged and turned into false.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Lifts the disk-write check for the calling thread; the returned previous policy is
        // reinstated in finally so the relaxation never outlives this call.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    /**
     * Names files ".font<pid>-<tid>-<n>", e.g. pid 1234 and tid 1240 give ".font1234-1240-0", then
     * "-1" and so on; createNewFile returns false for an existing file, so the first free name
     * among n 0 to 99 wins.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(".font");
        builder.append(android.os.Process.myPid());
        builder.append("-");
        builder.append(android.os.Process.myTid());
        builder.append("-");
        String prefix = builder.toString();
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        // Reached when every one of the 100 names is taken or fails to create.
        return null;
    }

    /**
     * Maps the whole file read-only; the mapping remains valid after both try-with-resources
     * blocks close the descriptor and stream, and a null descriptor or any IOException yields
     * null.
     */
    public static MappedByteBuffer mapFontUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
