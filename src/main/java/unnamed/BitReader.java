/*
 * Reads bit fields from a byte array in a layout chosen by mode: least-significant bit first,
 * most-significant bit first, or most-significant first skipping emulation prevention bytes. Mode
 * 3 instead holds an int array, with bit masks marking which indices are set. The constructors set
 * the mode and cursor fields. Reads and skips move the cursor and then call checkInvariants, which
 * throws IllegalStateException once the cursor passes its limit. Exp-Golomb reads build on readBit
 * and readBits, and canSkipBits and canReadExpGolomb test the bounds without moving the cursor.
 */
package unnamed;

/**
 * Wraps a byte array, providing methods to read bits from it.
 */
public final class BitReader {

  /**
   * Mode 1: reading starts at byte 0, bit 0 and may go up to byteLimit bytes.
   */
  public BitReader(byte[] data, int byteLimit) {
    this.mode = 1;
    this.data = data;
    bitPos = byteLimit;
  }

  /**
   * Mode 2: reading runs from byte pos up to byte end.
   */
  public BitReader(byte[] data, int pos, int end) {
    mode = 2;
    reset(pos, end, data);
  }

  /**
   * Mode 3 starts with room for ten int values; every other mode starts over an empty byte array.
   */
  public BitReader(int mode) {
    this.mode = mode;
    if (mode != 3) {
      this.data = new byte[0];
      return;
    }
    this.data = new int[10];
  }

  /**
   * The Object argument is not used. In mode 1 the byte limit is data.length; in other modes end
   * is data.length and the cursor starts at 0.
   */
  public BitReader(byte[] data, int mode, Object unused) {
    this.mode = mode;
    if (mode != 1) {
      this.data = data;
      this.end = data.length;
      return;
    }
    // Same as BitReader(data, data.length)
    this.data = data;
    this.bitPos = data.length;
  }

  // The meaning of the fields depends on the mode:
  // 0: pos = byte offset, bitPos = bit offset, end = byte limit; bits are read least significant first.
  // 1: end = byte offset, pos = bit offset, bitPos = byte limit; bits are read most significant first.
  // 2: like 0, but bits are read most significant first and emulation prevention bytes are skipped.
  // 3: data holds int values; end, pos and bitPos are bit masks over their indices.
  public Object data;
  public int end;
  public int bitPos;
  public int pos;
  public int mode;

  /**
   * In mode 1 with a limit of 4 bytes, end 4 with pos 0 is valid because everything has been
   * consumed. End 4 with pos 1 throws.
   */
  public final void checkInvariants() {
    boolean valid = false;
    switch (this.mode) {
    case 1:
      if (this.end >= 0 && (this.end < this.bitPos || this.end == this.bitPos && this.pos == 0)) {
        valid = true;
      }
      break;
    default:
      if (this.pos >= 0 && (this.pos < this.end || this.pos == this.end && this.bitPos == 0)) {
        valid = true;
      }
      break;
    }
    com.google.common.base.Preconditions.checkState(valid);
  }

  /**
   * Mode 1 layout: with limit 4, byte offset 1 and bit offset 3, this gives (4-1)*8-3 = 21 bits.
   */
  public final int bitsLeft() {
    return (this.bitPos - this.end) * 8 - this.pos;
  }

  public final void readBytes(int n, byte[] bArr) {
    // Needs a byte boundary; copies n bytes from the current byte offset.
    com.google.common.base.Preconditions.checkState(this.pos == 0);
    System.arraycopy((byte[]) this.data, this.end, bArr, 0, n);
    this.end += n;
    checkInvariants();
  }

  /**
   * For example, end 3 with pos 5 becomes end 4 with pos 0.
   */
  public final void byteAlign() {
    if (this.pos == 0) {
      return;
    }
    this.pos = 0;
    this.end++;
    checkInvariants();
  }

  /**
   * From pos 10, bitPos 6, skipping 5 bits gives newPos 11 and newBitPos 3. Each escape byte on
   * the way pushes newPos one byte further.
   */
  public final boolean canSkipBits(int n) {
    int i = this.pos;
    int bytes = n / 8;
    int newPos = i + bytes;
    int newBitPos = this.bitPos + n - bytes * 8;
    if (newBitPos > 7) {
      newPos++;
      newBitPos -= 8;
    }
    while (++i <= newPos && newPos < this.end) {
      if (isEscapeAt(i)) {
        newPos++;
        i += 2;
      }
    }
    return newPos < this.end || (newPos == this.end && newBitPos == 0);
  }

  /**
   * Two leading zeros, for example, need 5 bits: the zeros, the 1 and a 2-bit suffix. The cursor
   * is restored before canSkipBits checks that span.
   */
  public final boolean canReadExpGolomb() {
    int oldPos = this.pos;
    int oldBitPos = this.bitPos;
    int leadingZeros = 0;
    while (this.pos < this.end && !readBit()) {
      leadingZeros++;
    }
    boolean hitLimit = this.pos == this.end;
    this.pos = oldPos;
    this.bitPos = oldBitPos;
    return !hitLimit && canSkipBits(leadingZeros * 2 + 1);
  }

  public final int getPosition() {
    com.google.common.base.Preconditions.checkState(this.pos == 0);
    return this.end;
  }

  public final int getBitPosition() {
    switch (this.mode) {
    case 0:
      return (this.pos * 8) + this.bitPos;
    default:
      return (this.end * 8) + this.pos;
    }
  }

  public final boolean isBitSet(int i) {
    return (this.end & (1 << i)) != 0;
  }

  public final boolean readBit() {
    boolean bit;
    switch (this.mode) {
    case 0:
      // Mode 0 takes bit bitPos counted from the low end of the byte.
      bit = ((((byte[]) this.data)[this.pos] & 0xff) >> this.bitPos & 1) == 1;
      skipBits(1);
      return bit;
    case 1:
      // Mode 1 takes bits from the high end, using mask 128 >> pos.
      bit = (((byte[]) this.data)[this.end] & (128 >> this.pos)) != 0;
      advance();
      return bit;
    default:
      bit = (((byte[]) this.data)[this.pos] & (128 >> this.bitPos)) != 0;
      advance();
      return bit;
    }
  }

  public final int readBits(int n) {
    byte[] bytes = (byte[]) this.data;
    switch (this.mode) {
    case 0: {
      int offset = this.pos;
      // For example, with bitPos 6 and n 4, two bits come from the current byte and the rest from
      // the next byte shifted left by 2.
      int bitsRead = Math.min(n, 8 - this.bitPos);
      int next = offset + 1;
      int result = ((bytes[offset] & 0xff) >> this.bitPos) & (0xff >> (8 - bitsRead));
      while (bitsRead < n) {
        result |= (((byte[]) this.data)[next] & 0xff) << bitsRead;
        bitsRead += 8;
        next++;
      }
      skipBits(n);
      return result & (-1 >>> (32 - n));
    }
    case 1: {
      if (n == 0) {
        return 0;
      }
      // For example, with pos 5 and n 6, pos becomes 11. That takes 3 low bits of one byte shifted
      // up 3, then the top 3 bits of the next byte. If the read ends exactly on a byte edge, the
      // cursor moves to the next byte.
      this.pos += n;
      int result = 0;
      while (this.pos > 8) {
        this.pos -= 8;
        result |= (bytes[this.end++] & 0xff) << this.pos;
      }
      int bitOffset = this.pos;
      int value = (-1 >>> (32 - n)) & (result | ((bytes[this.end] & 0xff) >> (8 - bitOffset)));
      if (bitOffset == 8) {
        this.pos = 0;
        this.end++;
      }
      checkInvariants();
      return value;
    }
    default: {
      // Same as mode 1, but each step to a new byte skips an escape byte, so 00 00 03 01 reads as
      // 00 00 01.
      this.bitPos += n;
      int result = 0;
      while (this.bitPos > 8) {
        this.bitPos -= 8;
        result |= (bytes[this.pos] & 0xff) << this.bitPos;
        this.pos += isEscapeAt(this.pos + 1) ? 2 : 1;
      }
      int value = (-1 >>> (32 - n)) & (result | ((bytes[this.pos] & 0xff) >> (8 - this.bitPos)));
      if (this.bitPos == 8) {
        this.bitPos = 0;
        this.pos += isEscapeAt(this.pos + 1) ? 2 : 1;
      }
      checkInvariants();
      return value;
    }
    }
  }

  /**
   * Mode 1 layout. Each whole output byte joins the low 8-pos bits of one byte with the high pos
   * bits of the next. The last n&7 bits fill the top of bArr[i].
   */
  public final void readUnalignedBytes(int n, byte[] bArr) {
    byte[] bytes = (byte[]) this.data;
    int i = (n >> 3) + 0;
    for (int i2 = 0; i2 < i; i2++) {
      bArr[i2] = (byte) (bytes[this.end++] << this.pos);
      bArr[i2] = (byte) (((bytes[this.end] & 0xff) >> (8 - this.pos)) | bArr[i2]);
    }
    int bitsLeft = n & 7;
    if (bitsLeft == 0) {
      return;
    }
    bArr[i] &= 0xff >> bitsLeft;
    if (this.pos + bitsLeft > 8) {
      bArr[i] = (byte) (bArr[i] | ((bytes[this.end++] & 0xff) << this.pos));
      this.pos -= 8;
    }
    this.pos += bitsLeft;
    bArr[i] = (byte) ((byte) (((bytes[this.end] & 0xff) >> (8 - this.pos)) << (8 - bitsLeft)) | bArr[i]);
    if (this.pos == 8) {
      this.pos = 0;
      this.end++;
    }
    checkInvariants();
  }

  /**
   * Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
   */
  public final int readSignedExpGolomb() {
    int readUnsignedExpGolomb = readUnsignedExpGolomb();
    return (((readUnsignedExpGolomb + 1) / 2)
        * (readUnsignedExpGolomb % 2 == 0 ? -1 : 1));
  }

  /**
   * Bits 00101 have two leading zeros, then suffix 01, so the result is 3+1 = 4.
   */
  public final int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
  }

  /**
   * Sets the cursor for modes 0 and 2 at byte i, bit 0, with limit i2.
   */
  public final void reset(int i, int i2, byte[] bArr) {
    this.data = bArr;
    this.pos = i;
    this.end = i2;
    this.bitPos = 0;
    checkInvariants();
  }

  /**
   * Mode 1 layout: puts the cursor at the start with a limit of i bytes.
   */
  public final void setDataWithLength(int i, byte[] bArr) {
    this.data = bArr;
    this.end = 0;
    this.pos = 0;
    this.bitPos = i;
  }

  /**
   * Mode 3: indices past the array are ignored. Storing marks index i in end and clears it in pos
   * and bitPos.
   */
  public final void setValueAt(int i, int i2) {
    int[] values = (int[]) this.data;
    if (i >= values.length) {
      return;
    }
    int mask = 1 << i;
    this.end |= mask;
    this.pos &= ~mask;
    this.bitPos &= ~mask;
    values[i] = i2;
  }

  /**
   * Mode 1 layout: n 19 gives byte 2, bit 3.
   */
  public final void setPosition(int n) {
    this.end = n / 8;
    this.pos = n - this.end * 8;
    checkInvariants();
  }

  public final void skipBits(int n) {
    int bytes = n / 8;
    switch (this.mode) {
    case 0:
      this.pos += bytes;
      this.bitPos += n - bytes * 8;
      if (this.bitPos > 7) {
        this.pos++;
        this.bitPos -= 8;
      }
      checkInvariants();
      return;
    case 1:
      this.end += bytes;
      this.pos += n - bytes * 8;
      if (this.pos > 7) {
        this.end++;
        this.pos -= 8;
      }
      checkInvariants();
      return;
    default:
      int oldPos = this.pos;
      this.pos += bytes;
      this.bitPos += n - bytes * 8;
      if (this.bitPos > 7) {
        this.pos++;
        this.bitPos -= 8;
      }
      // Each escape byte met in the skipped range pushes pos one byte further.
      for (int i = oldPos + 1; i <= this.pos; i++) {
        if (isEscapeAt(i)) {
          this.pos++;
          i += 2;
        }
      }
      checkInvariants();
      return;
    }
  }

  public final void skipBytes(int n) {
    com.google.common.base.Preconditions.checkState(this.pos == 0);
    this.end += n;
    checkInvariants();
  }

  /**
   * An escape is a 3 that follows two 0 bytes and lies before end.
   */
  public final boolean isEscapeAt(int i) {
    return (2 <= i && i < this.end)
        && ((byte[]) this.data)[i] == 3
        && ((byte[]) this.data)[i - 2] == 0
        && ((byte[]) this.data)[i - 1] == 0;
  }

  /**
   * Mode 1 wraps bit 7 to the next byte. Other modes also step over an escape byte.
   */
  public final void advance() {
    switch (this.mode) {
    case 1:
      this.pos++;
      if (this.pos == 8) {
        this.pos = 0;
        this.end++;
      }
      checkInvariants();
      return;
    default:
      this.bitPos++;
      if (this.bitPos == 8) {
        this.bitPos = 0;
        this.pos += isEscapeAt(this.pos + 1) ? 2 : 1;
      }
      checkInvariants();
      return;
    }
  }

}
