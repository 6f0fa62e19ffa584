// Stand-in for small helpers of the Firebase encoders / datatransport code (not served here): the statics its callers use.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoMapHelper {
    private ProtoMapHelper() {}

    public static HashMap<Class<?>, Object> singletonMap(Class<?> key, Object value) {
        HashMap<Class<?>, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<Class<?>, Object> immutableCopy(Map<Class<?>, Object> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
