// Stand-in for the channel a gRPC channel builder builds (gRPC not served here): ForwardingChannel only names it.
package unnamed;

public abstract class BuiltChannel {
}
