// Stand-in for ExoPlayer 2's ParsableByteArray as ChunkSink names it (not served here): only named.
package unnamed;

public class PayloadData {
}
