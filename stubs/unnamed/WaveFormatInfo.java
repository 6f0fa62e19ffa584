// Stand-in for ExoPlayer 2's WAV header (not served here), under the renamed name the code uses: the fields ChunkedSeekMap reads.
package unnamed;

public class WaveFormatInfo {
    public int frameRate;
    public int blockSize;
}
