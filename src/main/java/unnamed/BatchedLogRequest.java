/*
 * Holds a list of log events as a log request. It equals any LogRequest whose event list is equal,
 * and hashes only that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequest {
  public final List<LogEvent> logRequests;

  /**
   * The given list is stored as is, without a copy.
   */
  public BatchedLogRequest(ArrayList logRequests) {
    this.logRequests = logRequests;
  }

  @Override
  public final List<LogEvent> getLogRequests() {
    return logRequests;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LogRequest) {
      LogRequest that = (LogRequest) obj;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= logRequests.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return StringBuilderFactory.newBuilder("BatchedLogRequest{logRequests=").append(logRequests).append("}").toString();
  }

}
