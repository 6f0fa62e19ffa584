package unnamed;

/**
 * Maps a gravity attribute index to its value: 1 left, 2 centre, 3 right.
 */
public final class EnumHelper {
    private EnumHelper() {
    }

    /** Returns {1, 2, ..., count}. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The attribute index of a value from {@link #values(int)}. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
