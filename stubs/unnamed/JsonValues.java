// Stand-in for Lottie's JsonUtils (served, but package-private there), under the renamed name the code uses: reads one number.
package unnamed;

import java.io.IOException;

public final class JsonValues {
    private JsonValues() {
    }

    public static float readNumber(JsonValueReader reader) throws IOException {
        return (float) reader.nextDouble();
    }
}
