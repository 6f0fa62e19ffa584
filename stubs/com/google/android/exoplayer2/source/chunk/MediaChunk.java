// Stand-in for ExoPlayer 2's MediaChunk (not served here): the constructor MediaChunkBase calls.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Unlike ExoPlayer's, this MediaChunk extends no Chunk and lacks isLoadCompleted and
 * getNextChunkIndex.
 */
public abstract class MediaChunk {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long chunkIndex;

    public MediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.chunkIndex = chunkIndex;
    }
}
