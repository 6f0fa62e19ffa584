/*
 * Immutable value holding a limiter key, a limit and a time-to-live. It is equal to any
 * RateLimitEntry whose getters return the same three values.
 */
package unnamed;

public final class RateLimit extends RateLimitEntry {
  public final String limiterKey;
  public final long limit;
  public final long timeToLiveMillis;

  public RateLimit(String limiterKey, long limit, long timeToLiveMillis) {
    this.limiterKey = limiterKey;
    this.limit = limit;
    this.timeToLiveMillis = timeToLiveMillis;
  }

  @Override
  public final long getLimit() {
    return limit;
  }

  @Override
  public final String getLimiterKey() {
    return limiterKey;
  }

  @Override
  public final long getTimeToLiveMillis() {
    return timeToLiveMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RateLimitEntry) {
      RateLimitEntry that = (RateLimitEntry) o;
      // limiterKey is dereferenced here and in hashCode, so it must be non-null.
      return this.limiterKey.equals(that.getLimiterKey()) && this.limit == that.getLimit()
          && this.timeToLiveMillis == that.getTimeToLiveMillis();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is mixed in after multiplying by 1000003. Each long is folded by XOR-ing its high
    // and low 32 bits, and the compound ^= keeps only the low int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= limiterKey.hashCode();
    h$ *= 1000003;
    h$ ^= (limit >>> 32) ^ limit;
    h$ *= 1000003;
    h$ ^= (timeToLiveMillis >>> 32) ^ timeToLiveMillis;
    return h$;
  }

  @Override
  public final String toString() {
    return "RateLimit{"
        + "limiterKey=" + limiterKey + ", "
        + "limit=" + limit + ", "
        + "timeToLiveMillis=" + timeToLiveMillis
        + "}";
  }

}
