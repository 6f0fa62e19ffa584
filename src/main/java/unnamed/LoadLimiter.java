package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backs off repeated failed loads of one ad unit: after n failures in a row the next load waits
 * 5 s, then 30 s, then 60 s. A successful load removes the entry.
 */
public final class LoadLimiter {
    public static final Map<String, long[]> failures = new ConcurrentHashMap<>();

    private static final long[] DELAYS = {0L, 5000L, 30000L, 60000L};

    /** Entry: [0] = failures in a row, [1] = time of the last failure. */
    public boolean canLoad(AdNetwork network, String name) {
        long[] entry = failures.get(name);
        if (entry == null) {
            return true;
        }
        long delay = DELAYS[(int) Math.min(entry[0], DELAYS.length - 1)];
        return System.currentTimeMillis() - entry[1] >= delay;
    }

    public void recordFailure(AdNetwork network, String name) {
        long[] entry = failures.get(name);
        long count = entry != null ? entry[0] + 1 : 1;
        failures.put(name, new long[]{count, System.currentTimeMillis()});
    }
}
