// Stand-in for ExoPlayer 2's AC-4 audio reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Ac4Reader extends NoOpStreamReader {
    public Ac4Reader(String language) {
    }
}
