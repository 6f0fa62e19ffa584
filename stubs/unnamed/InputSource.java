// Stand-in for ExoPlayer 2's ExtractorInput (not served here), under the renamed name the code uses: only named by its users.
package unnamed;

public interface InputSource {
}
