package unnamed;

/** String helpers. */
public final class Strings {

    private Strings() {
    }

    /** Hands back the given characters as a String. */
    public static String fromChars(char[] chars) {
        return new String(chars);
    }
}
