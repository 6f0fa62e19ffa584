// Stand-in for ExoPlayer 2's ParsableByteArray (not served here), under the renamed name the code uses: the big-endian int read AppSettings.readFrameTimestamp makes.
package unnamed;

public class ByteReader extends ParsableBytes {
    public ByteReader(byte[] data) {
        super(data);
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
