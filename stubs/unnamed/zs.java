// Stand-in for ExoPlayer 2's (renamed) DataSpec (not served here): MediaChunkBase only passes it on.
package unnamed;

public class zs {
}
