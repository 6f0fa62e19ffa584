// Stand-in for Lottie's JSON reader as its parsers see it (not reachable from outside the library), under the renamed name the code uses: the next number.
package unnamed;

import java.io.IOException;

public interface JsonValueReader {
    double nextDouble() throws IOException;
}
