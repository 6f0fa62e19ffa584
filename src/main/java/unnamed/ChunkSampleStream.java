package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * Serves the samples of one SampleChunk to a decoder in timestamp order, handing over the format
 * first. readIndex points into sampleTimesUs, the current chunk's timestamps. seekToUs and
 * skipData move it by binary search, readData advances it by one sample per call, and resetChunk
 * swaps in a new chunk while keeping the read position by timestamp. pendingSeekUs holds a seek
 * that went past the final chunk's end, so a later chunk can replay it.
 */
public final class ChunkSampleStream implements SampleReader {

    public final Format format;
    public final SampleEncoder sampleDataReader = new SampleEncoder();
    public long[] sampleTimesUs;
    public boolean lastChunk;
    public int readIndex;
    public long pendingSeekUs;
    public SampleChunk chunk;
    public boolean formatSent;

    public ChunkSampleStream(SampleChunk chunk, Format format, boolean lastChunk) {
        this.format = format;
        this.chunk = chunk;
        // This value marks "unset" for pendingSeekUs and timestamps. It must be set before
        // resetChunk, which reads it.
        this.pendingSeekUs = -9223372036854775807L;
        this.sampleTimesUs = chunk.timesUs;
        resetChunk(chunk, lastChunk);
    }

    public final void seekToUs(long positionUs) {
        int index = SearchUtil.binarySearchCeil(this.sampleTimesUs, positionUs, true);
        this.readIndex = index;
        // A seek is kept only when this chunk is final and the target lies past every sample; in
        // every other case it is cleared.
        this.pendingSeekUs = (this.lastChunk && index == this.sampleTimesUs.length) ? positionUs : -9223372036854775807L;
    }

    public final void resetChunk(SampleChunk chunk, boolean lastChunk) {
        long lastReadTimeUs;
        int index = this.readIndex;
        // Captures the last timestamp already read before the times array is replaced. With
        // nothing read yet, there is no position to keep.
        if (index == 0) {
            lastReadTimeUs = -9223372036854775807L;
        } else {
            long[] times = this.sampleTimesUs;
            lastReadTimeUs = times[index - 1];
        }
        this.lastChunk = lastChunk;
        this.chunk = chunk;
        long[] newTimes = chunk.timesUs;
        this.sampleTimesUs = newTimes;
        long seekUs = this.pendingSeekUs;
        if (seekUs != -9223372036854775807L) {
            seekToUs(seekUs);
        } else if (lastReadTimeUs != -9223372036854775807L) {
            this.readIndex = SearchUtil.binarySearchCeil(newTimes, lastReadTimeUs, false);
        }
    }

    @Override // unnamed.SampleReader
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.SampleReader
    public final void maybeThrowError() throws IOException {
    }

    @Override // unnamed.SampleReader
    public final int skipData(long positionUs) {
        // Math.max keeps the index from moving backwards. With readIndex 5 and a search result of
        // 2, nothing is skipped and 0 is returned.
        int max = Math.max(this.readIndex, SearchUtil.binarySearchCeil(this.sampleTimesUs, positionUs, true));
        int skipped = max - this.readIndex;
        this.readIndex = max;
        return skipped;
    }

    @Override // unnamed.SampleReader
    public final int readData(TemplateDbHelper formatHolder, DecoderInputBuffer decoderInputBuffer, boolean formatRequired) {
        // The format goes out on the first call and whenever the caller asks for it, and no sample
        // is consumed on those calls.
        if (formatRequired || !this.formatSent) {
            formatHolder.secondary = this.format;
            this.formatSent = true;
            return -5;
        }
        int index = this.readIndex;
        if (index != this.sampleTimesUs.length) {
            this.readIndex = index + 1;
            byte[] sampleData = this.sampleDataReader.encode(this.chunk.samples[index]);
            decoderInputBuffer.ensureSpaceForWrite(sampleData.length);
            decoderInputBuffer.data.put(sampleData);
            decoderInputBuffer.timeUs = this.sampleTimesUs[index];
            decoderInputBuffer.flags = 1;
            return -4;
        }
        // Past the last sample, a final chunk returns -3 with nothing written. Any other chunk
        // writes an empty buffer with flag 4 and returns -4.
        if (this.lastChunk) {
            return -3;
        }
        decoderInputBuffer.flags = 4;
        return -4;
    }
}
