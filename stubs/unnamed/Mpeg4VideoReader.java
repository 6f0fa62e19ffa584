// Stand-in for ExoPlayer 2's MPEG-4 part 2 video reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class Mpeg4VideoReader extends NoOpStreamReader {
    public Mpeg4VideoReader(SampleFormats userDataReader) {
    }
}
