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

    /** The settings screen's hidden link table: its entries are not held here, each is empty. */
    public static final String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", ""};

    public static String getStoreWebUrl(String packageName) {
        return packageName;
    }

    public static void openUrl(android.content.Context context, String url) {
        LinkOpener.openWebLink(context, url);
    }
}
