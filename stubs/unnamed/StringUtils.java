// Stand-in for a small string helper as renamed inside libraries (not served here): the statics its callers use.
package unnamed;

public final class StringUtils {
    private StringUtils() {}

    public static String concat(String a, String b) {
        return a + b;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
