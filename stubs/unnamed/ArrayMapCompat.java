// Stand-in for androidx.collection's SimpleArrayMap as FontLoader names it.
package unnamed;

import androidx.collection.SimpleArrayMap;

public class ArrayMapCompat<K, V> extends SimpleArrayMap<K, V> {
}
