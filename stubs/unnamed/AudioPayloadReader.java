// Stand-in for ExoPlayer 2's ADTS (AAC) audio reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class AudioPayloadReader extends NoOpStreamReader {
    public AudioPayloadReader(boolean exposeId3, String language) {
    }
}
