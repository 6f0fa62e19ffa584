// Stand-in for ExoPlayer 2's AC-4 elementary stream reader (not served here): the members Ac4Extractor uses; it decodes nothing here.
package unnamed;

public class Ac4StreamReader {
    public final String language;
    public long timeUs;

    public Ac4StreamReader(String language) {
        this.language = language;
    }

    public void createTracks(ExtractorSink output, ChunkSink.IdGenerator idGenerator) {
    }

    public void consume(ParsableBytes data) {
        data.setPosition(data.limit);
    }

    public void resetState() {
    }
}
