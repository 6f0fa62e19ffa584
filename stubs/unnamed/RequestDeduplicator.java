// Stand-in for Firebase Instance ID (not served here), under the renamed name the code uses: RequestDeduplicator, one pending token task per (entity, scope) pair.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RequestDeduplicator {
    public final Executor executor;
    public final Map pendingRequests = new HashMap();

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }
}
