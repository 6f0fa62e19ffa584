// Stand-in for ExoPlayer 2's track format (not served here), under the renamed name the code uses: ChunkIndex only holds it.
package unnamed;

public class MediaTrack {
}
