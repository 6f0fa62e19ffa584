package unnamed;

/** Locale state flag read by ShapeBarLayout while laying out its corners. */
public final class LocaleHelper {

    public static int state;

    private LocaleHelper() {
    }
}
