package unnamed;

/**
 * A span of time in milliseconds, from startMs to endMs.
 */
public final class TimeRange {
    public long startMs;
    public long endMs;

    public TimeRange() {
    }

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
