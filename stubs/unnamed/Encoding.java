// Stand-in for the datatransport Encoding (not served here): the constructor TransportRuntime calls.
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
