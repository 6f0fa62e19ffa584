/*
 * A null start yields a builder holding "null" via String.valueOf.
 */
package unnamed;

public final class StringBuilderFactory {
    private StringBuilderFactory() {}

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }
}
