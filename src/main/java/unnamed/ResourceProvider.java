/*
 * Abstract base for anything that exposes a name and a ResourceSource.
 */
package unnamed;

public abstract class ResourceProvider {
    public abstract String getName();

    public abstract ResourceSource getSource();
}
