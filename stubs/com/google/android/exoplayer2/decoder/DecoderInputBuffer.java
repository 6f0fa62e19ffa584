// Stand-in for ExoPlayer 2 (not served here): a buffer of encoded sample data. The code uses it under two forms: obfuscated (a flags, c data, e time, k/l/m/o) and readable (flags, data, timeUs, ensureSpaceForWrite); they are kept as separate fields here.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    private static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    public final int bufferReplacementMode;
    public int a;
    public ByteBuffer c;
    public long e;

    public int flags;
    public ByteBuffer data;
    public long timeUs;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Whether all bits of the flag are set. */
    public final boolean k(int flag) {
        return (a & flag) == flag;
    }

    /** Whether the sample is decode-only. */
    public final boolean l() {
        return k(FLAG_DECODE_ONLY);
    }

    /** Clears the flags and the data. */
    public void m() {
        a = 0;
        if (c != null) c.clear();
    }

    /** Makes room for length more bytes in c. */
    public final void o(int length) {
        c = grow(c, length);
    }

    /** Makes room for length more bytes in data. */
    public final void ensureSpaceForWrite(int length) {
        data = grow(data, length);
    }

    private ByteBuffer grow(ByteBuffer buffer, int length) {
        if (buffer == null) return ByteBuffer.allocate(length);
        if (buffer.remaining() >= length) return buffer;
        if (bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + buffer.capacity() + " < " + (buffer.position() + length) + ")");
        }
        ByteBuffer bigger = bufferReplacementMode == 2
                ? ByteBuffer.allocateDirect(buffer.position() + length) : ByteBuffer.allocate(buffer.position() + length);
        buffer.flip();
        bigger.put(buffer);
        return bigger;
    }
}
