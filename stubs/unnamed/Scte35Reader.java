// Stand-in for ExoPlayer 2's SCTE-35 PES reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Scte35Reader extends NoOpStreamReader {
    public Scte35Reader(String language) {
    }
}
