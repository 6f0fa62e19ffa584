// Stand-in for the datatransport Clock (not served here): TransportRuntime only holds it.
package unnamed;

public interface Clock {
    long getTime();
}
