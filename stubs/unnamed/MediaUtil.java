// Stand-in for ExoPlayer 2's Util (not served here), under the renamed name the code uses: the two statics ChunkedSeekMap calls.
package unnamed;

public final class MediaUtil {
    private MediaUtil() {}

    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        return (long) ((double) timestamp * multiplier / divisor);
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
