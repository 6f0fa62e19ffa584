// Stand-in for ExoPlayer 2's H.264 video reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class H264Reader extends NoOpStreamReader {
    public H264Reader(NalFormats seiReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
    }
}
