// Stand-in for gRPC's simple forwarding channel builder (not served here): the delegate field ForwardingChannel reads.
package unnamed;

public abstract class SimpleForwardingChannel extends ForwardingChannel<SimpleForwardingChannel> {
    public io.grpc.j<?> delegate;
}
