// Stand-in for an ExoPlayer 2 timestamp/track holder (not served here), under the renamed name the code uses: ChunkSink only names it.
package unnamed;

public class TrackInfo {
}
