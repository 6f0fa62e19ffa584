// Stand-in for WorkManager's internal implementation object (not served here): the fields WorkDeleteRunnable reads.
package unnamed;

import java.util.List;

public class WorkManagerCore {
    public WorkStore database;
    public Object configuration;
    public List<Object> schedulers;
}
