// Stand-in for ExoPlayer 2's AC-3 audio reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Ac3Reader extends NoOpStreamReader {
    public Ac3Reader(String language) {
    }
}
