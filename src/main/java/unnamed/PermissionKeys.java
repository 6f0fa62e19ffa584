package unnamed;

import android.text.TextUtils;

/**
 * String checks and keys. The key and text helpers hand back what they are given: this project
 * does not decode or derive hidden strings.
 */
public final class PermissionKeys {

    public static boolean debug;
    public static boolean skipChecks;

    private PermissionKeys() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmptyValue(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean areEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isOwnPackage(String packageName, String other) {
        return packageName != null && packageName.equals(other);
    }

    public static String toKey(String s) {
        return s;
    }

    public static String deriveKey(String s) {
        return s;
    }

    public static String getDbPath(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String toText(String s) {
        return s;
    }

    public static String formatText(String s) {
        return s;
    }

    /** Plain comparison of a setting value with its key form (toKey hands back its input). */
    public static boolean matches(String s) {
        return s != null && s.equals(toKey(s));
    }
}
