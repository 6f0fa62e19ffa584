/*
 * Keeps the shared ConfigStore instance and wraps it in a new Session on each createHelper call.
 */
package unnamed;

public final class ServiceHolder {
    public final ConfigStore holder;

    public ServiceHolder() {
        this.holder = ConfigStore.INSTANCE;
    }

    public final Session createHelper() {
        return new Session(this.holder);
    }
}
