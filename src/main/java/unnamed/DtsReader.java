/*
 * Finds frames in a byte stream by four 32-bit sync values, publishes a Format parsed from the
 * first frame header, and writes each frame to a SampleOutput with a timestamp. consume runs a
 * state machine over the input: scan for a sync value, collect an 18-byte header, then copy the
 * frame body, looping until the input is used up. All parsing state lives in fields, so a frame
 * may be split over any number of consume calls; resetState drops a partial frame. createTracks
 * supplies the output used by consume. packetStarted sets the time of the next frame, which then
 * advances by one frame duration per frame.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

public final class DtsReader implements StreamReader {
    public String formatId;
    public SampleOutput trackOutput;
    public final String language;

    /**
     * 0 scans for a sync value, 1 gathers the 18-byte header, 2 copies the rest of the frame; any
     * other value makes consume throw.
     */
    public int state;
    /**
     * Bytes of the current frame taken so far. It starts at 4 after a sync match because those
     * bytes are already in the header, and stays at 18 going into state 2 because frameSize counts
     * the header.
     */
    public int bufferPosition;
    /**
     * The last four input bytes, oldest in the top byte, kept across calls so a sync value split
     * between two chunks is still found.
     */
    public int syncWord;
    public int frameSize;
    public long timeUs;
    /**
     * Derived from each header's block count and the first format's sample rate.
     */
    public long sampleDurationUs;
    /**
     * Built from the first header only; later headers update the frame size and duration but never
     * the format.
     */
    public Format format;
    public final ParsableBytes headerBuffer = new ParsableBytes(new byte[18]);

    public DtsReader(String language)
    {
        state = 0;
        this.language = language;
    }

    @Override
    public final void packetStarted(int i, long timeUs)
    {
        this.timeUs = timeUs;
    }

    @Override
    public final void createTracks(ExtractorSink trackOutputFactory, ChunkSink.IdGenerator idGenerator)
    {
        // Advances the generator, then takes its string id for the Format and its numeric id for
        // the output track.
        idGenerator.generateNewId();
        idGenerator.validateId();
        formatId = idGenerator.currentIdString;
        idGenerator.validateId();
        trackOutput = trackOutputFactory.track(idGenerator.currentId, 1);
    }

    @Override
    public final void resetState()
    {
        // Format and timeUs are kept, so a reset only drops any partial frame and resumes
        // scanning.
        state = 0;
        bufferPosition = 0;
        syncWord = 0;
    }

    @Override
    public final void packetFinished()
    {
    }

    @Override
    public final void consume(ParsableBytes data) {
        ImageLoader.checkNotNull(trackOutput);
        while (true) {
            int parsed = data.limit - data.position;
            if (parsed <= 0) {
                return;
            }

            switch (state) {
                case 0:
                    boolean found = false;

                    while (data.limit - data.position > 0) {
                        int syncWordVal = syncWord << 8 | data.readUnsignedByte();
                        syncWord = syncWordVal;
                        if (syncWordVal == 2147385345 || syncWordVal == -25230976 || syncWordVal == 536864768 || syncWordVal == -14745368) {
                            byte[] headerData = headerBuffer.data;
                            // The matched bytes are written back as the header's first four bytes,
                            // so the 18 bytes passed on later form a complete header.
                            headerData[0] = (byte) (syncWordVal >> 24 & 255);
                            headerData[1] = (byte) (syncWordVal >> 16 & 255);
                            headerData[2] = (byte) (syncWordVal >> 8 & 255);
                            headerData[3] = (byte) (syncWordVal & 255);
                            bufferPosition = 4;
                            // Clearing the rolling value stops these bytes from combining with the
                            // next ones into a second match.
                            syncWord = 0;
                            found = true;
                            break;
                        }
                    }

                    // Without a match the input is used up and state stays 0.
                    if (found) {
                        state = 1;
                    }
                    break;
                case 1:
                    byte[] headerData = headerBuffer.data;
                    // Takes at most what is still missing from the 18 header bytes; a header split
                    // across calls resumes here.
                    int toCopy = Math.min(parsed, 18 - bufferPosition);
                    data.readBytes(bufferPosition, toCopy, headerData);
                    bufferPosition += toCopy;
                    if (bufferPosition == 18) {
                        headerData = headerBuffer.data;
                        if (format == null) {
                            BitReader bitsx;
                            // A header whose first byte is 127 is parsed as is. Other forms are
                            // parsed from a copy, so headerBuffer keeps the raw bytes that are
                            // written to the output below.
                            if (headerData[0] == 127) {
                                bitsx = new BitReader(headerData, 1, null);
                            } else {
                                byte[] headerCopy = Arrays.copyOf(headerData, headerData.length);
                                // When the first byte is -2 or -1, every byte pair is swapped
                                // before parsing.
                                boolean isLittleEndian = headerCopy[0] == -2 || headerCopy[0] == -1;

                                if (isLittleEndian) {
                                    for (int bits = 0; bits < headerCopy.length - 1; bits += 2) {
                                        byte temp = headerCopy[bits];
                                        headerCopy[bits] = headerCopy[bits + 1];
                                        headerCopy[bits + 1] = temp;
                                    }
                                }

                                bitsx = new BitReader(headerCopy, 1, null);
                                // 14-bit stream: pack the low 14 bits of every 16-bit word together
                                if (headerCopy[0] == 31) {
                                    // A second reader walks the copy in 16-bit steps and drops the
                                    // top 2 bits of each, while bitsx writes the 14-bit values
                                    // into the same array. The writer advances 14 bits for every
                                    // 16 read, so it stays behind the reader.
                                    BitReader bitsLeft = new BitReader(headerCopy, 1, null);

                                    while (bitsLeft.bitsLeft() >= 16) {
                                        bitsLeft.skipBits(2);
                                        int value = bitsLeft.readBits(14) & 16383;
                                        int firstBits = Math.min(8 - bitsx.pos, 14);
                                        int bitOffset = bitsx.pos;
                                        int shift = 8 - bitOffset - firstBits;
                                        byte[] bytes = (byte[]) bitsx.data;
                                        int index = bitsx.end;
                                        // Clears the bits about to be written in the current byte,
                                        // keeping those before bitOffset and after the field.
                                        // Example: with bitOffset 2, firstBits is 6 and shift is
                                        // 0; the mask keeps the top 2 bits and the top 6 bits of
                                        // value go in. remaining is then 8, so the next byte is
                                        // cleared and receives the low 8 bits.
                                        bytes[index] &= 65280 >> bitOffset | (1 << shift) - 1;
                                        int remaining = 14 - firstBits;
                                        bytes[index] = (byte) (bytes[index] | value >>> remaining << shift);
                                        ++index;

                                        while (remaining > 8) {
                                            byte[] middle = (byte[]) bitsx.data;
                                            remaining -= 8;
                                            middle[index] = (byte) (value >>> remaining);
                                            ++index;
                                        }

                                        int trailing = 8 - remaining;
                                        byte[] tail = (byte[]) bitsx.data;
                                        tail[index] &= (1 << trailing) - 1;
                                        tail[index] = (byte) ((value & (1 << remaining) - 1) << trailing | tail[index]);

                                        bitsx.skipBits(14);
                                        bitsx.checkInvariants();
                                    }
                                }

                                // Points bitsx at the copy, now swapped and repacked as needed,
                                // for the field reads below.
                                bitsx.setDataWithLength(headerCopy.length, headerCopy);
                            }

                            // Reads fixed-width fields after 60 skipped bits: 6 bits index the
                            // channel table, 4 bits the sample rate table and 5 bits the bitrate
                            // table.
                            bitsx.skipBits(60);
                            int amode = bitsx.readBits(6);
                            int channelCount = DtsTables.channelCounts[amode];
                            int sfreq = bitsx.readBits(4);
                            int sampleRate = DtsTables.sampleRates[sfreq];
                            int rate = bitsx.readBits(5);
                            // Values 29 to 31 have no table entry and give -1; other values take
                            // the table entry times 1000, halved.
                            int bitrate = rate >= 29 ? -1 : DtsTables.bitrates[rate] * 1000 / 2;
                            bitsx.skipBits(10);
                            // A nonzero 2-bit field, read after 10 skipped bits, adds one channel.
                            channelCount = channelCount + (bitsx.readBits(2) > 0 ? 1 : 0);
                            Format.Builder formatBuilder = new Format.Builder();
                            formatBuilder.a = formatId;
                            formatBuilder.k = "audio/vnd.dts";
                            formatBuilder.f = bitrate;
                            formatBuilder.x = channelCount;
                            formatBuilder.y = sampleRate;
                            formatBuilder.n = null;
                            formatBuilder.c = language;
                            Format newFormat = new Format(formatBuilder);

                            this.format = newFormat;
                            trackOutput.format(newFormat);
                        }

                        int size;
                        boolean only14Bits;
                        // The size comes from the raw header, at byte positions that depend on its
                        // first byte: 14 bits gathered from three bytes, plus 1. Example for the
                        // default form: byte 5 low bits 0, byte 6 0x7F and byte 7 high nibble 0xF
                        // give 0x7FF + 1 = 2048.
                        switch (headerData[0]) {
                            case -2:
                                size = ((headerData[4] & 3) << 12 | (headerData[7] & 255) << 4 | (headerData[6] & 240) >> 4) + 1;
                                only14Bits = false;
                                break;
                            case -1:
                                size = ((headerData[7] & 3) << 12 | (headerData[6] & 255) << 4 | (headerData[9] & 60) >> 2) + 1;
                                only14Bits = true;
                                break;
                            case 31:
                                size = ((headerData[6] & 3) << 12 | (headerData[7] & 255) << 4 | (headerData[8] & 60) >> 2) + 1;
                                only14Bits = true;
                                break;
                            default:
                                size = ((headerData[5] & 3) << 12 | (headerData[6] & 255) << 4 | (headerData[7] & 240) >> 4) + 1;
                                only14Bits = false;
                        }

                        if (only14Bits) {
                            // These forms carry 14-bit payload, so the byte length is scaled by
                            // 16/14; 1792 becomes 2048.
                            size = size * 16 / 14;
                        }

                        this.frameSize = size;

                        // The 7-bit block count is split across two bytes, again at positions that
                        // depend on the first byte; the low part is shifted down by 2 before the
                        // two parts are combined.
                        int blocksHigh;
                        int blocksLow;
                        switch (headerData[0]) {
                            case -2:
                                blocksHigh = (headerData[5] & 1) << 6;
                                blocksLow = headerData[4] & 252;
                                break;
                            case -1:
                                blocksHigh = (headerData[4] & 7) << 4;
                                blocksLow = headerData[7] & 60;
                                break;
                            case 31:
                                blocksHigh = (headerData[5] & 7) << 4;
                                blocksLow = headerData[6] & 60;
                                break;
                            default:
                                blocksHigh = (headerData[4] & 1) << 6;
                                blocksLow = headerData[5] & 252;
                        }

                        // Each block is 32 samples. Example: a count field of 15 gives 16 × 32 =
                        // 512 samples, and at 48000 Hz that is 512 × 1000000 / 48000 = 10666 µs
                        // after the int cast.
                        sampleDurationUs = (int) (((blocksLow >> 2 | blocksHigh) + 1) * 32 * 1000000L / format.sampleRate);

                        // The header goes out first, from position 0. bufferPosition stays at 18,
                        // so state 2 copies only frameSize − 18 more bytes.
                        headerBuffer.setPosition(0);
                        trackOutput.sampleData(18, headerBuffer);
                        state = 2;
                    }
                    break;
                case 2:
                    // Copies whatever part of the frame this chunk holds, so a frame may span
                    // several calls.
                    int bytesToRead = Math.min(parsed, frameSize - bufferPosition);
                    trackOutput.sampleData(bytesToRead, data);
                    bufferPosition += bytesToRead;
                    if (bufferPosition == frameSize) {
                        // Once the frame is whole it is committed as one sample at timeUs, and the
                        // time moves on so the next frame in the same packet follows it.
                        trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                        timeUs += sampleDurationUs;
                        state = 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }
}
