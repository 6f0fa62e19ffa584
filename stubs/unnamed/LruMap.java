// Stand-in for androidx.core's font cache type as FontLoader names it: an LRU cache by entry count.
package unnamed;

import androidx.collection.LruCache;

public class LruMap<K, V> extends LruCache<K, V> {
    public LruMap(int maxSize) {
        super(maxSize);
    }
}
