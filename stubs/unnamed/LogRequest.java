// Stand-in for the Google datatransport CCT batched-log model (not served here): the base BatchedLogRequest extends.
package unnamed;

import java.util.List;

public abstract class LogRequest {
    public abstract List<LogEvent> getLogRequests();
}
