package unnamed;

import com.google.android.exoplayer2.Format;

public abstract class MediaChunkBase extends gv0 {
    public int[] sampleIndices;
    public lc trackOutput;
    public final long endTimeUs;
    public final long startTimeUs;

    public MediaChunkBase(vs dataSource, zs dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, long durationUs, long presentationTimeUs) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, presentationTimeUs);
        // The base class receives startTimeUs and endTimeUs. These fields take chunkIndex and
        // durationUs.
        this.startTimeUs = chunkIndex;
        this.endTimeUs = durationUs;
    }

    /**
     * sampleIndices must be set before this is called, and i must be within its bounds.
     */
    public final int getSampleIndex(int i) {
        int[] indices = this.sampleIndices;
        java.util.Objects.requireNonNull(indices);
        return indices[i];
    }
}
