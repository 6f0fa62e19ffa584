/*
 * Closes by casting itself to ResourceHolder and closing the ManagedResource its delegate yields.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableWrapper implements Closeable {

    @Override
    public final void close() throws IOException {
        ((ManagedResource) ((ResourceHolder) this).delegate.get()).close();
    }
}
