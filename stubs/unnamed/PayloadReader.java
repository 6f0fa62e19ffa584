// Stand-in for an ExoPlayer 2 payload reader (not served here), under the renamed name the code uses: MediaSampleReader only holds it.
package unnamed;

public interface PayloadReader {
}
