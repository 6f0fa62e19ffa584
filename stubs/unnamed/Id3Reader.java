// Stand-in for ExoPlayer 2's ID3 metadata reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Id3Reader extends NoOpStreamReader {
    public Id3Reader() {
    }
}
