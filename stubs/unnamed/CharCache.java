// Stand-in for a shared char table of unknown origin (not in the project): the field ResourcePool reads.
package unnamed;

public final class CharCache {
    private CharCache() {}

    public static final char[] CHARS = new char[64];
}
