// Stand-in for the datatransport TransportFactory-provider interface (not served here): TransportRuntime implements it.
package unnamed;

public interface TransportCreator {
}
