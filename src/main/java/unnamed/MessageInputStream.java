/*
 * Lets a protobuf message be consumed as an InputStream without serializing it until needed. The
 * stream is in one of three states: holding the message, holding a byte stream of its serialized
 * form, or drained with both fields null. writeTo and whole-message reads serialize straight from
 * the message, while smaller reads switch to the byte array form. Once drained, every method
 * reports end of stream or 0 bytes.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public final class MessageInputStream extends InputStream implements DrainableStream, KnownLengthStream {
    public final MessageParser<?> schema;
    public ByteArrayInputStream byteStream;
    public com.google.protobuf.MessageLite message;

    public MessageInputStream(com.google.protobuf.MessageLite message, MessageParser<?> parser) {
        this.message = message;
        this.schema = parser;
    }

    @Override
    public final int writeTo(OutputStream outputStream) throws IOException {
        com.google.protobuf.MessageLite current = this.message;
        if (current != null) {
            // The size is taken before writing because the message is cleared afterwards and the
            // count is the return value.
            int g = current.getSerializedSize();
            this.message.writeTo(outputStream);
            // Clearing the message means a later read or available sees a drained stream rather
            // than sending the message twice.
            this.message = null;
            return g;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            ObjectUtils.checkNotNull(outputStream, "outputStream cannot be null!");
            // Copies what remains of a partly read stream in 8192-byte chunks; 10000 remaining
            // bytes go out as writes of 8192 and 1808.
            byte[] bArr = new byte[8192];
            long j = 0;
            while (true) {
                int read = byteArrayInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
                j += read;
            }
            // The total is cast to int, matching the int return of writeTo.
            int i = (int) j;
            this.byteStream = null;
            return i;
        }
        return 0;
    }

    @Override
    public final int available() {
        com.google.protobuf.MessageLite current = this.message;
        if (current != null) {
            // Before any read, the full serialized size is reported without serializing.
            return current.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override
    public final int read() {
        com.google.protobuf.MessageLite current = this.message;
        if (current != null) {
            // The first single-byte read serializes the whole message once; later reads come from
            // the byte stream.
            this.byteStream = new ByteArrayInputStream(current.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read();
        }
        return -1;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        com.google.protobuf.MessageLite current = this.message;
        if (current != null) {
            int g = current.getSerializedSize();
            // An empty message has nothing to read, so the stream ends at once with -1.
            if (g == 0) {
                this.message = null;
                this.byteStream = null;
                return -1;
            } else if (i2 >= g) {
                CodedOutputStream encoder = CodedOutputStream.newInstance(bArr, i, g);
                this.message.writeTo(encoder);
                // The encoder is bounded to exactly g bytes, so 0 space left confirms the message
                // filled its reported size.
                if (encoder.spaceLeft() == 0) {
                    this.message = null;
                    this.byteStream = null;
                    return g;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // A buffer too small for the message forces the byte array form, and this call
                // returns only the bytes that fit.
                this.byteStream = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(bArr, i, i2);
        }
        return -1;
    }
}
