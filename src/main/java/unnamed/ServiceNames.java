package unnamed;

/**
 * Table of hidden system-service names. The entries are not kept in plain text here; a lookup
 * with an empty entry fails and its caller copes with that.
 */
public final class ServiceNames {
    public static final String[] names = new String[16];

    private ServiceNames() {}
}
