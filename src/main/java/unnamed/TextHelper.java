package unnamed;

/** Builds strings from char arrays for the code's string tables. */
public final class TextHelper {
    /** Hands back the given characters as a String, unchanged. */
    public static String fromChars(char[] chars) {
        return new String(chars);
    }
}
