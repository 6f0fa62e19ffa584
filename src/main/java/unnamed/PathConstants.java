package unnamed;

import android.os.Environment;

/**
 * The fields are not final, but derived folders are fixed at class load. Changing baseDir later
 * moves neither audio nor fonts.
 */
public final class PathConstants {

    /** DCIM-based root folder for all app assets. */
    public static String baseDir = Environment.DIRECTORY_DCIM + "/VideoSlideShow";
    /** Root folder for all app audio assets. */
    public static String audioDir = baseDir + "/audio";

    public static String fontsDir = baseDir + "/fonts";

    /**
     * The extensions include the leading dot, so they append directly to a file name.
     */
    public static String transitionExtension = ".transition";
    public static String themeExtension = ".theme";

    public static int maxCount = 100;

    /** Folder of downloaded transitions; ShowKeyboardRunnable downloads into transitionExtension. */
    public static String TRANSITION_DIR = transitionExtension;
    /** Folder of downloaded music: the audio folder. */
    public static String MUSIC_DIR = audioDir;
}
