// Stand-in for the Firebase in-app-messaging rate-limit model (not served here): the base RateLimit extends.
package unnamed;

public abstract class RateLimitEntry {
    public abstract long getLimit();

    public abstract String getLimiterKey();

    public abstract long getTimeToLiveMillis();
}
