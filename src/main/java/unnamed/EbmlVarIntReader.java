/*
 * Reads one EBML variable-length integer. The number of leading zero bits in the first byte gives
 * how many more bytes follow. The length marker bit is then cleared, and the following bytes are
 * appended big-endian. bytesRead accumulates the total bytes consumed over all calls.
 */
package unnamed;

import java.io.IOException;

/**
 * EBML varint reader.
 */
public final class EbmlVarIntReader {
  public final ParsableByteArray scratch = new ParsableByteArray(8);

  public int bytesRead;

  public long readVarInt(InputReader reader) throws IOException {
    reader.readFully(scratch.data, 0, 1, false);
    long value = scratch.data[0] & 0xFF;
    // A zero first byte has no marker bit within eight bits, so the method returns Long.MIN_VALUE
    // without reading on or counting that byte.
    if (value == 0) {
      return Long.MIN_VALUE;
    }
    int mask = 0x80;
    int sizeBytes = 0;
    // For first byte 0x41 the loop stops at mask 0x40 with sizeBytes 1. Clearing the mask leaves
    // 1, and a following byte 0x02 gives 0x0102 = 258. sizeBytes is at most 7, which fits the
    // 8-byte scratch.
    while ((value & mask) == 0) {
      mask >>= 1;
      sizeBytes++;
    }
    value &= ~mask;
    reader.readFully(scratch.data, 1, sizeBytes, false);
    for (int i = 0; i < sizeBytes; i++) {
      value <<= 8;
      value += scratch.data[i + 1] & 0xFF;
    }
    bytesRead += sizeBytes + 1;
    return value;
  }
}
