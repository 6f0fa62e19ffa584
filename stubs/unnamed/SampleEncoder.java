// Stand-in for a sample encoder (ExoPlayer-style, under the renamed name the code uses): the encode ChunkSampleStream calls.
package unnamed;

public class SampleEncoder {
    /** The sample's bytes: a byte array as is, anything else as its UTF-8 text. */
    public byte[] encode(Object sample) {
        if (sample instanceof byte[]) return (byte[]) sample;
        return String.valueOf(sample).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
