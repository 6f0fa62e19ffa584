// Stand-in for WorkManager's internal scheduler helper (not served here): the schedule call WorkDeleteRunnable makes.
package unnamed;

import java.util.List;

public final class SchedulerHelper {
    private SchedulerHelper() {}

    /** Nothing is scheduled here: no real WorkManager is present. */
    public static void schedule(Object configuration, WorkStore database, List<Object> schedulers) {
    }
}
