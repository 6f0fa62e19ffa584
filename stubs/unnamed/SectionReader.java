// Stand-in for ExoPlayer 2's section reader (not served here), under the renamed name the code uses: wraps a section payload reader as a ChunkSink; it parses nothing.
package unnamed;

public final class SectionReader implements ChunkSink {
    public final FormatInfo reader;

    public SectionReader(FormatInfo reader) {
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
    }
}
