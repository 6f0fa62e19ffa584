/*
 * Adapts an okio Buffer to java.io.InputStream; every read consumes bytes from that buffer, so the
 * buffer and this stream share one read position.
 */
package unnamed;

import java.io.InputStream;

public final class BufferInputStream extends InputStream {
    public final okio.Buffer outer;

    public BufferInputStream(final okio.Buffer outer) {
        this.outer = outer;
    }

    @Override
    public final String toString() {
        return this.outer + ".inputStream()";
    }

    @Override
    public final int available() {
        // Caps the long buffer size at Integer.MAX_VALUE so the int result cannot overflow.
        return (int)Math.min(this.outer.size(), 2147483647L);
    }

    @Override
    public final int read() {
        final okio.Buffer outer = this.outer;
        if (outer.size() > 0L) {
            // Masking gives 0 to 255, so a byte of -1 is returned as 255 and is not mistaken for
            // end of stream.
            return outer.readByte() & 0xFF;
        }
        return -1;
    }

    @Override
    public final int read(final byte[] array, final int n, final int n2) {
        return this.outer.read(array, n, n2);
    }

    @Override
    public final void close() {
    }
}
