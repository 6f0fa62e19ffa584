// Stand-in for ExoPlayer 2's MPEG audio reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class MpegAudioReader extends NoOpStreamReader {
    public MpegAudioReader(String language) {
    }
}
