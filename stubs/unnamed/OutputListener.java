// Stand-in for ExoPlayer 2's ExtractorOutput (not served here), under the renamed name the code uses: ChunkSink only names it.
package unnamed;

public interface OutputListener {
}
