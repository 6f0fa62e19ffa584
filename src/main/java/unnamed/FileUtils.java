package unnamed;

import android.content.Context;

import java.io.File;

/** File checks and names. */
public final class FileUtils {

    private FileUtils() {
    }

    /** A usable file: it exists, is a plain file and is not empty. */
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isValidFile(File file) {
        return isValid(file);
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The name without its last extension ("a.b.zip" gives "a.b"). */
    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Makes a file name safe to store: characters outside letters, digits, '.', '-' and '_' become '_'. */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }

    public static File getDir(Context context, String name) {
        return StorageUtils.getDir(context, name);
    }
}
