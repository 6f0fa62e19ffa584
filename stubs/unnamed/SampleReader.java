// Stand-in for ExoPlayer 2's SampleStream (not served here), under the renamed name the code uses: ChunkSampleStream implements it; its format holder is the app's TemplateDbHelper.
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleReader {
    /** Whether data is available to be read. */
    boolean isReady();

    /** Throws an error that is preventing data from being read, if there is one. */
    void maybeThrowError() throws IOException;

    /** Skips samples up to positionUs and returns how many were skipped. */
    int skipData(long positionUs);

    /**
     * Reads a format into formatHolder.secondary or a sample into the buffer, and returns
     * -5 (format read), -4 (buffer filled) or -3 (nothing read).
     */
    int readData(TemplateDbHelper formatHolder, DecoderInputBuffer buffer, boolean formatRequired);
}
