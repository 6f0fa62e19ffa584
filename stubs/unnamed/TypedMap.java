// Stand-in for a library map type (not served here), under the renamed name the code uses: a plain map.
package unnamed;

import java.util.HashMap;

public class TypedMap<K, V> extends HashMap<K, V> {
}
