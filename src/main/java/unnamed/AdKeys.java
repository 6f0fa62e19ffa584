package unnamed;

/**
 * Part of the house-ad cache name. Kept hidden; not held here.
 */
public final class AdKeys {
    public static final String suffix = "";

    private AdKeys() {}
}
