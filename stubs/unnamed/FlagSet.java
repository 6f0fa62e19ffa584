// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: FlagSet, a set of int flags.
package unnamed;

import android.util.SparseBooleanArray;

public class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();
}
