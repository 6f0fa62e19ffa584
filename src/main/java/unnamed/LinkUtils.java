package unnamed;

/**
 * Store address of a package. The address form is kept hidden and is not held here: the helper
 * hands back what it is given.
 */
public final class LinkUtils {
    private LinkUtils() {}

    public static String fromPackage(String packageName) {
        return packageName;
    }
}
