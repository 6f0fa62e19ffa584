// Stand-in for ExoPlayer 2's Util.binarySearchCeil (not served here): the search ChunkIndex calls.
package unnamed;

import java.util.Arrays;

public final class SearchUtil {
    private SearchUtil() {}

    /** Index of the first element >= value (of the first equal one if inclusive, else after the last equal one); array.length if none. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) return ~index;
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) index--;
        } else {
            while (index < array.length && array[index] == value) index++;
        }
        return index;
    }
}
