// Stand-in for the datatransport TransportFactory (not served here): the constructor TransportRuntime calls.
package unnamed;

import java.util.Set;

public class TransportFactory {
    public final Set<?> supportedEncodings;
    public final TransportContext context;
    public final Object runtime;

    public TransportFactory(Set<?> supportedEncodings, TransportContext context, Object runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }
}
