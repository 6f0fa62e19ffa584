// Stand-in for ExoPlayer 2's TtmlStyle (not served here), under the renamed name the code uses: a style that takes the set attributes of another.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MergeableStyle {
    public final Map<String, Object> attributes = new HashMap<>();

    public MergeableStyle merge(MergeableStyle other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.attributes.entrySet()) {
                if (!attributes.containsKey(entry.getKey())) {
                    attributes.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }
}
