// Stand-in for the datatransport EncodedDestination (not served here): TransportRuntime tests for it.
package unnamed;

public interface EncodedDestination extends Destination {
}
