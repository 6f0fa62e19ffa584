// Stand-in for ExoPlayer 2's (renamed) chunk track output (not served here): MediaChunkBase only holds it.
package unnamed;

public class lc {
}
