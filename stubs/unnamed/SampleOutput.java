// Stand-in for ExoPlayer 2's TrackOutput (not served here), under the renamed name the code uses: the calls DtsReader makes.
package unnamed;

import com.google.android.exoplayer2.Format;

public interface SampleOutput {
    void format(Format format);

    void sampleData(int length, ParsableBytes data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
