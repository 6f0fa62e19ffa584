// Stand-in base for ExoPlayer 2's elementary stream readers (not served here): the readers TsPayloadReaderFactory builds extend it and read nothing.
package unnamed;

public abstract class NoOpStreamReader implements StreamReader {
    @Override
    public void resetState() {
    }

    @Override
    public void createTracks(ExtractorSink output, ChunkSink.IdGenerator idGenerator) {
    }

    @Override
    public void packetStarted(int flags, long timeUs) {
    }

    @Override
    public void consume(ParsableBytes data) {
        data.setPosition(data.limit);
    }

    @Override
    public void packetFinished() {
    }
}
