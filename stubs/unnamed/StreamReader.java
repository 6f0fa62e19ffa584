// Stand-in for ExoPlayer 2's ElementaryStreamReader (not served here), under the renamed name the code uses: the methods DtsReader implements.
package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface StreamReader {
    void resetState();

    void createTracks(ExtractorSink output, ChunkSink.IdGenerator idGenerator);

    void packetStarted(int flags, long timeUs);

    void consume(ParsableBytes data) throws ParserException;

    void packetFinished();
}
