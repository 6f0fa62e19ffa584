// Stand-in for ExoPlayer 2's MPEG-2 video reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Mpeg2VideoReader extends NoOpStreamReader {
    public Mpeg2VideoReader(SampleFormats userDataReader) {
    }
}
