// Stand-in for ExoPlayer 2's (renamed) DataSource (not served here): MediaChunkBase only passes it on.
package unnamed;

public interface vs {
}
