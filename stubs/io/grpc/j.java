// Stand-in for gRPC's (renamed) channel builder base (gRPC not served here): the build method ForwardingChannel overrides.
package io.grpc;

public abstract class j<T extends j<T>> {
    public abstract unnamed.BuiltChannel a();
}
