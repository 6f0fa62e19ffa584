// Stand-in for ExoPlayer 2's ParsableByteArray (not served here): the constructors, fields and reads its callers use.
package unnamed;

import java.nio.charset.StandardCharsets;

public class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(int limit) {
        this(new byte[limit]);
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public String readString(int length) {
        String text = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return text;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /**
     * No bounds check here, unlike ExoPlayer, which throws for positions outside 0 to limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
