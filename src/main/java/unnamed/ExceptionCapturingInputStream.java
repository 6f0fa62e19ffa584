/*
 * Delegating InputStream that records the IOException raised by a read or skip of the wrapped
 * stream and then rethrows it. The caller can still inspect exception after the throw.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCapturingInputStream extends InputStream {
    public static final ArrayDeque pool;
    /**
     * Must be set before any call, because every method forwards to it.
     */
    public InputStream wrapped;
    /**
     * Holds the most recent failure from read or skip. Failures from available, close, mark and
     * reset are not recorded, and nothing here clears the field.
     */
    public IOException exception;

    @Override
    public final int available() throws IOException {
        return this.wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        try {
            return this.wrapped.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    static {
        pool = new ArrayDeque(0);
    }
}
