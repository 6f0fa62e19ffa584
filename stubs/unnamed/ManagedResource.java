// Stand-in for a closeable resource of unknown origin (not in the project): the close() CloseableWrapper calls.
package unnamed;

import java.io.IOException;

public interface ManagedResource {
    void close() throws IOException;
}
