// Stand-in for the datatransport Destination (not served here): the members TransportRuntime uses.
package unnamed;

import java.util.Collections;
import java.util.Set;

public interface Destination {
    Set<Encoding> supportedEncodings = Collections.emptySet();

    byte[] getExtras();
}
