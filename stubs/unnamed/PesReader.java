// Stand-in for ExoPlayer 2's PES reader (not served here), under the renamed name the code uses: wraps a stream reader as a ChunkSink; it parses nothing.
package unnamed;

public final class PesReader implements ChunkSink {
    public final StreamReader reader;

    public PesReader(StreamReader reader) {
        this.reader = reader;
    }

    @Override
    public void dispatch(TrackInfo track, OutputListener listener, IdGenerator idGenerator) {
    }

    @Override
    public void consumeSample(int flags, PayloadData data) {
    }

    @Override
    public void release() {
        reader.resetState();
    }
}
