// Stand-in for a chunk of samples (ExoPlayer-style, under the renamed name the code uses): the fields ChunkSampleStream reads.
package unnamed;

public class SampleChunk {
    public long[] timesUs;
    public Object[] samples;
}
