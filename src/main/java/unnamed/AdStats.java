package unnamed;

/**
 * Daily click and impression counts of one ad unit.
 */
public final class AdStats {
    public final Counter clicks = new Counter();
    public final Counter impressions = new Counter();

    public static final class Counter {
        public int count;
    }
}
