// Stand-in for ExoPlayer 2's DVB subtitle reader (not served here), under the name the code uses: the constructor TsPayloadReaderFactory calls; it reads nothing.
package unnamed;

public final class DvbSubtitleReader extends NoOpStreamReader {
    public DvbSubtitleReader(java.util.List<ChunkSink.EncodedData> subtitleInfos) {
    }
}
