package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** App folders. Each folder is created when asked for. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** A folder of the app's own storage (external files dir, else internal files dir). */
    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return mkdirs(new File(base, name));
    }

    public static File getSubDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    /** A folder of the app's internal storage (not visible to other apps). */
    public static File getInternalDir(Context context, String name) {
        return mkdirs(new File(context.getFilesDir(), name));
    }

    /** A public folder, relative to the shared storage root (e.g. PathConstants.baseDir). */
    public static File getOutputDir(Context context, String path) {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), path));
    }

    /** Where browsing starts: the shared storage root, or a folder below it. Never null. */
    public static File getStartDirectory(Context context, String path) {
        File root = Environment.getExternalStorageDirectory();
        return path == null || path.isEmpty() ? root : new File(root, path);
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
