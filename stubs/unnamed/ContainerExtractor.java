// Stand-in for ExoPlayer 2's Extractor (not served here), under the renamed name the code uses: the methods Ac4Extractor implements.
package unnamed;

import java.io.IOException;

public interface ContainerExtractor {
    boolean sniff(InputSource input) throws IOException;

    void init(ExtractorSink output);

    int read2(InputSource input, SeekPosition seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
