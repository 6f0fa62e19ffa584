// Stand-in for gRPC's Drainable (gRPC not served here): the writeTo MessageInputStream implements.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface DrainableStream {
    int writeTo(OutputStream target) throws IOException;
}
