/*
 * Contract for opening an input, exposing its seek table and repositioning.
 */
package unnamed;

import java.io.IOException;

public interface SeekableExtractor {
    long open(InputSource input) throws IOException;

    SeekTable getSeekMap();
    
    void seek(long position);

}
