/*
 * Extends ExoPlayer's MediaChunk with a track output, an array of sample indices and two extra
 * time fields.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class MediaChunkBase extends MediaChunk {
    public int[] sampleIndices;
    public BaseMediaChunkOutput trackOutput;
    public final long endTimeUs;
    public final long startTimeUs;

    public MediaChunkBase(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, long durationUs, long presentationTimeUs) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, presentationTimeUs);
        // These fields take the chunkIndex and durationUs arguments; the startTimeUs and endTimeUs
        // arguments are passed only to the MediaChunk constructor.
        this.startTimeUs = chunkIndex;
        this.endTimeUs = durationUs;
    }

    public final int getSampleIndex(int i) {
        int[] indices = this.sampleIndices;
        // Throws NullPointerException while sampleIndices is unset; an out-of-range i throws
        // ArrayIndexOutOfBoundsException.
        java.util.Objects.requireNonNull(indices);
        return indices[i];
    }
}
