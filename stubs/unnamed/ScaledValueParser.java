// Stand-in for Lottie's ValueParser (served, but package-private there), under the renamed name the code uses: a value read from JSON, scaled.
package unnamed;

import java.io.IOException;

public interface ScaledValueParser {
    Object computeScaledValue(JsonValueReader reader, float scale) throws IOException;
}
