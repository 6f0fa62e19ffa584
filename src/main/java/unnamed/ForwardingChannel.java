/*
 * Sends a() and toString to the delegate of SimpleForwardingChannel by casting this, so a subclass
 * of any other type fails with ClassCastException.
 */
package unnamed;

public abstract class ForwardingChannel<T extends io.grpc.j<T>> extends io.grpc.j<T> {
    
    @Override
    public final BuiltChannel a() {
        return ((SimpleForwardingChannel) this).delegate.a();
    }
    
    @Override
    public final String toString() {
        ToStringHelpers.Helper helper = ToStringHelpers.of(this);
        helper.add(((SimpleForwardingChannel) this).delegate, "delegate");
        return helper.toString();
    }
}
