// Stand-in for the datatransport TransportContext factory (not served here): the builder() TransportRuntime calls.
package unnamed;

public final class TransportContexts {
    private TransportContexts() {}

    public static TransportContext.Builder builder() {
        return new TransportContext.Builder();
    }
}
