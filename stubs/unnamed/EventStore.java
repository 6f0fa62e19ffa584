// Stand-in for the datatransport EventStore (not served here): TransportRuntime only holds it.
package unnamed;

public interface EventStore {
}
