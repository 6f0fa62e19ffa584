/*
 * Maps playback times to byte offsets in a stream made of equal-size blocks that start at
 * startOffset. Each block covers chunkDurationSec units at header.frameRate units per second, so
 * block n starts at n * chunkDurationSec / frameRate seconds. getSeekPoints picks the block at or
 * before a target time and, when the target falls inside it, also offers the next block.
 */
package unnamed;

public final class ChunkedSeekMap implements SeekIndex {
    public final long startOffset;
    public final long chunkCount;
    public final long durationUs;
    public final WaveFormatInfo header;
    public final int chunkDurationSec;

    public ChunkedSeekMap(WaveFormatInfo header, int chunkDurationSec, long startOffset, long endOffset) {
        this.header = header;
        this.chunkDurationSec = chunkDurationSec;
        this.startOffset = startOffset;
        // Integer division drops a trailing partial block, so only whole blocks of
        // header.blockSize bytes count toward the duration and can be seek targets.
        this.chunkCount = (endOffset - this.startOffset) / header.blockSize;
        this.durationUs = chunkToTimeUs(this.chunkCount);
    }

    public final long chunkToTimeUs(long chunkIndex) {
        WaveFormatInfo format = this.header;
        // Example: frameRate 8000 and chunkDurationSec 160 put block 3 at 3 * 160 * 1000000 / 8000
        // = 60000 us.
        return MediaUtil.scaleLargeTimestamp(chunkIndex * this.chunkDurationSec, 1000000L, format.frameRate);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekIndex.SeekPoints getSeekPoints(long timeUs) {
        // With the example numbers, timeUs 50000 gives 8000 * 50000 / 160000000 = 2 after
        // truncation, clamped to 0..chunkCount - 1, so block 2 at 40000 us; since 40000 < 50000,
        // block 3 at 60000 us is the second point.
        long chunkIndex = MediaUtil.constrainValue(this.header.frameRate * timeUs / (this.chunkDurationSec * 1000000L), 0L, this.chunkCount - 1L);
        long position = this.header.blockSize * chunkIndex + this.startOffset;
        long seekTimeUs = chunkToTimeUs(chunkIndex);
        SeekPosition first = new SeekPosition(seekTimeUs, position);
        // Offer the following chunk as a second point when the target lies after this one.
        if (seekTimeUs < timeUs && chunkIndex != this.chunkCount - 1L) {
            long nextIndex = chunkIndex + 1L;
            long nextPosition = this.header.blockSize * nextIndex + this.startOffset;
            SeekPosition second = new SeekPosition(chunkToTimeUs(nextIndex), nextPosition);
            return new SeekIndex.SeekPoints(first, second);
        }
        return new SeekIndex.SeekPoints(first, first);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
