// Stand-in for ExoPlayer 2's SeekMap (not served here), under the renamed name the code uses: the members ChunkedSeekMap implements.
package unnamed;

public interface SeekIndex {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();

    final class SeekPoints {
        public final SeekPosition first;
        public final SeekPosition second;

        public SeekPoints(SeekPosition first, SeekPosition second) {
            this.first = first;
            this.second = second;
        }
    }
}
