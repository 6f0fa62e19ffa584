// Stand-in for a resource holder of unknown origin (not in the project): the delegate field CloseableWrapper reads.
package unnamed;

import java.util.function.Supplier;

public abstract class ResourceHolder extends CloseableWrapper {
    public Supplier<?> delegate;
}
