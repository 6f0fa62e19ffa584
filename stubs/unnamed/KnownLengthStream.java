// Stand-in for gRPC's KnownLength (gRPC not served here): the available() MessageInputStream implements.
package unnamed;

import java.io.IOException;

public interface KnownLengthStream {
    int available() throws IOException;
}
