/*
 * Recognises and reads a raw stream of frames that begin with the 0xAC40 or 0xAC41 sync words,
 * possibly after ID3 tags. sniff only peeks: it skips the ID3 tags, then looks within 8192 bytes
 * for four sync words in a row, each one frame length after the last. init registers the reader's
 * tracks and an unseekable seek map. read2 then feeds 16384-byte chunks into the shared
 * Ac4StreamReader, which does the frame parsing and timing. The started flag is cleared by seek,
 * along with the reader state, so the first read after a start or seek sets the reader's time to
 * zero.
 */
package unnamed;

import java.io.IOException;

public final class Ac4Extractor implements ContainerExtractor {
    public final Ac4StreamReader reader = new Ac4StreamReader(null);
    /**
     * Reused for every read; read2 points position and limit at just the bytes filled this time.
     */
    public final ParsableBytes buffer = new ParsableBytes(16384);
    public boolean started;

    @Override
    public final int read2(InputSource input, SeekPosition seekPosition) throws IOException {
        // Reads from the input, not the peek window, up to the full buffer; -1 marks the end of
        // input and is passed straight up.
        int bytesRead = ((PeekableInput) input).read(buffer.data, 0, 16384);

        if (bytesRead == -1) {
            return -1;
        }

        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        // Only the first chunk after construction or a seek resets the reader's timestamp, so
        // later chunks continue the running time.
        if (!started) {
            reader.timeUs = 0L;
            started = true;
        }

        reader.consume(buffer);
        return 0;
    }

    @Override
    public final boolean sniff(InputSource input) throws IOException {
        ParsableBytes pesBuffer = new ParsableBytes(10);
        PeekableInput inputAgain = (PeekableInput) input;
        int id3Size = 0;
        int validFramesCount = 0;

        // Skip leading ID3 tags (4801587 is "ID3")
        while (true) {
            // Each ID3 header is 10 bytes: the 3-byte tag, 3 bytes skipped below, then a synchsafe
            // size that leaves out the header itself, hence the +10.
            inputAgain.peekFully(pesBuffer.data, 0, 10, false);
            pesBuffer.setPosition(0);
            if (pesBuffer.readUnsignedInt24() != 4801587) {
                break;
            }

            pesBuffer.skipBytes(3);
            int dataLength = pesBuffer.readSynchSafeInt();
            id3Size += dataLength + 10;

            // The 10 header bytes are already peeked, so skipping dataLength lands on the next
            // possible tag.
            inputAgain.advancePeekPosition(dataLength, false);
        }

        // The last 10 bytes peeked were not a tag, so the peek offset is set back to zero and
        // moved forward by id3Size, and the sync search starts right after the tags.
        inputAgain.peekBufferPosition = 0;
        inputAgain.advancePeekPosition(id3Size, false);

        int searchedBytes = id3Size;
        while (true) {
            inputAgain.peekFully(pesBuffer.data, 0, 7, false);
            pesBuffer.setPosition(0);
            int syncBytes = pesBuffer.readUnsignedShort();
            // Sync words 0xAC40 and 0xAC41 (the latter with CRC)
            if (syncBytes != 44096 && syncBytes != 44097) {
                // A miss drops any run of valid frames and retries one byte further on: the peek
                // is rewound and advanced again to searchedBytes.
                validFramesCount = 0;
                inputAgain.peekBufferPosition = 0;
                searchedBytes++;
                // Gives up once 8192 bytes past the ID3 tags have been tried without finding a
                // run.
                if (searchedBytes - id3Size >= 8192) {
                    return false;
                }
                inputAgain.advancePeekPosition(searchedBytes, false);
                continue;
            }

            // Counted before the length is parsed, so the fourth sync word in a row returns true
            // without its frame being sized.
            if (++validFramesCount >= 4) {
                return true;
            }

            byte[] frameData = pesBuffer.data;
            int headerSize = 7;
            int frameLength;
            if (frameData.length < 7) {
                frameLength = -1;
            } else {
                // A 16-bit payload size follows the sync word, with a 4-byte header. The value
                // 65535 means a 24-bit size in bytes 4 to 6 and a 7-byte header, and 0xAC41 adds 2
                // more. Example: sync 0xAC41 with size 0x0100 gives 256 + 4 + 2 = 262.
                int payloadSize = (frameData[2] & 255) << 8 | frameData[3] & 255;
                if (payloadSize == 65535) {
                    payloadSize = (frameData[4] & 255) << 16 | (frameData[5] & 255) << 8 | frameData[6] & 255;
                } else {
                    headerSize = 4;
                }
                if (syncBytes == 44097) {
                    headerSize += 2;
                }
                frameLength = payloadSize + headerSize;
            }
            if (frameLength == -1) {
                return false;
            }

            // Seven bytes of this frame are already peeked, so only the rest is skipped to reach
            // the next sync word.
            int offset = frameLength - 7;
            inputAgain.advancePeekPosition(offset, false);
        }
    }

    @Override
    public final void init(ExtractorSink output) {
        // Tracks are created with a fresh id generator and closed before the seek map is
        // published; the stream is reported as unseekable.
        reader.createTracks(output, new ChunkSink.IdGenerator(0, 1));
        output.endTracks();
        output.seekMap(new SeekTable.Unseekable(-9223372036854775807L));
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing started makes the next read2 restart the reader's time at zero.
        started = false;
        reader.resetState();
    }

    @Override
    public final void release() {}
}
