/*
 * Gathers several decoder input samples into one DecoderInputBuffer so they travel as a single
 * batch. Each tryAppend call checks whether the incoming buffer fits, copies its bytes into this
 * buffer's data and raises sampleCount; m starts a new batch.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class BatchDecoderInputBuffer extends DecoderInputBuffer {
    /**
     * Byte ceiling for batched data: a batch at position 3,000,000 rejects an 80,000-byte sample,
     * since 3,080,000 exceeds 3,072,000.
     */
    private static final int MAX_SIZE_BYTES_DEFAULT = 3072000;

    public int maxSampleCount;

    public int sampleCount;

    public long timeUs;

    public BatchDecoderInputBuffer() {
        super(2);
        this.maxSampleCount = 32;
    }

    @Override // com.google.android.exoplayer2.decoder.DecoderInputBuffer
    public final void m() {
        // Zeroing sampleCount here makes the next tryAppend treat its input as the first sample.
        super.m();
        this.sampleCount = 0;
    }

    public final boolean tryAppend(DecoderInputBuffer inputBuffer) {
        boolean canAppend;
        // checkArgument throws IllegalArgumentException when the input returns true from k for any
        // of these three values, so such inputs never join a batch.
        com.google.common.base.Preconditions.checkArgument(!inputBuffer.k(1073741824));
        com.google.common.base.Preconditions.checkArgument(!inputBuffer.k(268435456));
        com.google.common.base.Preconditions.checkArgument(!inputBuffer.k(4));
        // The first sample is accepted unconditionally; later ones need a count below
        // maxSampleCount, an l() result equal to this buffer's, and byte room when both data
        // buffers exist.
        if (this.sampleCount <= 0) {
            canAppend = true;
        } else if (this.sampleCount >= this.maxSampleCount || inputBuffer.l() != l()) {
            canAppend = false;
        } else {
            ByteBuffer byteBuffer = inputBuffer.c;
            if (byteBuffer == null) {
                canAppend = true;
            } else {
                ByteBuffer buffer = this.c;
                if (buffer == null) {
                    canAppend = true;
                } else {
                    int position = buffer.position();
                    if (position + byteBuffer.remaining() <= MAX_SIZE_BYTES_DEFAULT) {
                        canAppend = true;
                    } else {
                        canAppend = false;
                    }
                }
            }

        }
        if (!canAppend) {
            return false;
        }
        // Post-increment: i is the count before this sample, so the i == 0 block runs only for the
        // first sample.
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        if (i == 0) {
            this.e = inputBuffer.e;
            if (inputBuffer.k(1)) {
                a = 1;
            }
        }
        if (inputBuffer.l()) {
            a = Integer.MIN_VALUE;
        }
        ByteBuffer data = inputBuffer.c;
        if (data != null) {
            o(data.remaining());
            this.c.put(data);
        }
        this.timeUs = inputBuffer.e;
        return true;
    }
}
