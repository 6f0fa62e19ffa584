// Stand-in for ExoPlayer 2's DefaultExtractorInput (not served here), under the renamed name the code uses: the reads and peeks Ac4Extractor makes, over an in-memory byte array.
package unnamed;

public class PeekableInput implements InputSource {
    private final byte[] source;
    private int readPosition;
    public int peekBufferPosition;

    public PeekableInput(byte[] source) {
        this.source = source;
    }

    public int read(byte[] target, int offset, int length) {
        if (readPosition >= source.length) return -1;
        int count = Math.min(length, source.length - readPosition);
        System.arraycopy(source, readPosition, target, offset, count);
        readPosition += count;
        peekBufferPosition = 0;
        return count;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeekPosition(length, allowEndOfInput)) return false;
        System.arraycopy(source, readPosition + peekBufferPosition - length, target, offset, length);
        return true;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        if (readPosition + peekBufferPosition + length > source.length) {
            if (allowEndOfInput) return false;
            throw new IllegalStateException("end of input");
        }
        peekBufferPosition += length;
        return true;
    }
}
