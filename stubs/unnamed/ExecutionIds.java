// Stand-in for mobile-ffmpeg (not served here), under the renamed name the code uses: the counter that numbers asynchronous executions.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ExecutionIds {
    public static final AtomicLong counter = new AtomicLong(3000L);

    private ExecutionIds() {
    }
}
