// Stand-in for ExoPlayer 2's SeekMap (not served here), under the second renamed name the code uses: the unseekable form Ac4Extractor builds.
package unnamed;

public interface SeekTable {
    final class Unseekable implements SeekTable {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
