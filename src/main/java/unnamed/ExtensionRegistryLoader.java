/*
 * Looks up protobuf's ExtensionRegistry class by name once, at class load, and leaves the field
 * null when that class is absent.
 */
package unnamed;

public final class ExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> tmp;
        try {
            tmp = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            tmp = null;
        }
        extensionRegistryClass = tmp;
    }
}
