// Stand-in for the datatransport WorkScheduler (not served here): TransportRuntime only holds it.
package unnamed;

public interface WorkScheduler {
}
