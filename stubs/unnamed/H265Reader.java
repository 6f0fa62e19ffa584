// Stand-in for ExoPlayer 2's H.265 video reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class H265Reader extends NoOpStreamReader {
    public H265Reader(NalFormats seiReader) {
    }
}
