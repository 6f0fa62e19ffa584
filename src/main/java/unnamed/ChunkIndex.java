package unnamed;

/**
 * Defines the structure of an index mapping seek points in time to chunk offsets.
 */
public final class ChunkIndex {
    
    public final long[] offsets;
    public final int[] sizes;
    public final int maxSize;
    public final long[] timesUs;
    public final int[] flags;
    public final int chunkCount;
    public final long durationUs;
    public final MediaTrack format;
    
    public ChunkIndex(MediaTrack format,
                      long[] offsets,
                      int[] sizes,
                      int maximumSize,
                      long[] timesUs,
                      int[] flags,
                      long durationUs) {
        // All four arrays need one entry per chunk, or the check fails.
        Checks.checkArgument(sizes.length == timesUs.length);
        Checks.checkArgument(offsets.length == timesUs.length);
        Checks.checkArgument(flags.length == timesUs.length);
        
        this.format = format;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        
        // Equals every array length once the checks pass.
        chunkCount = offsets.length;
        // Marks the last entry.
        if (flags.length > 0) {
            // This changes the caller's flags array in place. An empty index gets no mark.
            flags[flags.length - 1] |= 0x20000000;
        }
    }
    
    /**
     * Returns the index of the first sync sample at or after {@code timeUs},
     * or {@code -1} if there is none.
     */
    public final int indexOfSyncSampleAtOrAfter(long timeUs) {
        // Scans forward from the binarySearchCeil result for the first entry whose flag bit 1 is
        // set.
        int longIndex = SearchUtil.binarySearchCeil(timesUs, timeUs, true);
        for (int i = longIndex; i < timesUs.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
