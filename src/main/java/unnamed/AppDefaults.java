package unnamed;

/**
 * Defaults of the photo pick screen.
 */
public final class AppDefaults {
    /** Most photos PickImageActivity lets the user pick when the caller gives no KEY_MAX_IMAGE. */
    public static int maxImageCount = 50;
}
