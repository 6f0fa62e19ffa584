// Stand-in for a Dagger-style null check helper (not served here): the checkNotNull ComponentMapProvider calls.
package unnamed;

public final class ObjectUtils {
    private ObjectUtils() {}

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
