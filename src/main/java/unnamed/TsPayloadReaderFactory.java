/*
 * Creates a payload reader for each stream type number received in groupId. PES readers cover the
 * video, audio, ID3, SCTE-35 and DVB subtitle types, and section readers cover two further types.
 * streamType is a bit set tested by hasFlag; some bits turn particular types off, and two are
 * passed to the H.264 reader as options. For the MPEG-2, MPEG-4, H.264 and H.265 video readers,
 * parseCaptionFormats supplies caption formats: either the defaults or those read from
 * caption-service descriptors in the group's payload.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** {@link ChunkSink} factory keyed by stream type. */
public final class TsPayloadReaderFactory implements ChunkSink.Factory {

  public final List<Format> formats;
  public final int streamType;

  /**
   * @param streamType Flags checked by {@link #hasFlag(int)}.
   * @param formats Default caption formats.
   */
  public TsPayloadReaderFactory(int streamType, List<Format> formats) {
    this.streamType = streamType;
    this.formats = formats;
  }

  @Override
  public final ChunkSink create(int groupId, ChunkSink.Group groupType) {
    // Returns null for any unlisted type and whenever a flag check turns a type off, so callers
    // must handle null.
    switch (groupId) {
      case 2:
        return new PesReader(new Mpeg2VideoReader(new SampleFormats(parseCaptionFormats(groupType))));
      case 16:
        return new PesReader(new Mpeg4VideoReader(new SampleFormats(parseCaptionFormats(groupType))));
      case 3:
      case 4:
        return new PesReader(new MpegAudioReader(groupType.name));
      case 15:
        // Flag 2 turns off both this type and type 17.
        return hasFlag(2)
            ? null
            : new PesReader(new AudioPayloadReader(false, groupType.name));
      case 129:
      case 135:
        return new PesReader(new Ac3Reader(groupType.name));
      case 172:
        return new PesReader(new Ac4Reader(groupType.name));
      case 130:
        // Type 130 is off by default and needs flag 64, while type 138 always gets a DtsReader.
        if (!hasFlag(64)) {
          return null;
        }
        return new PesReader(new DtsReader(groupType.name));
      case 138:
        return new PesReader(new DtsReader(groupType.name));
      case 27:
        // Flag 4 turns this type off; flags 1 and 8 go to H264Reader as its two booleans.
        return hasFlag(4)
            ? null
            : new PesReader(new H264Reader(new NalFormats(parseCaptionFormats(groupType)),
                hasFlag(1), hasFlag(8)));
      case 36:
        return new PesReader(new H265Reader(new NalFormats(parseCaptionFormats(groupType))));
      case 21:
        return new PesReader(new Id3Reader());
      case 17:
        return hasFlag(2)
            ? null
            : new PesReader(new Scte35Reader(groupType.name));
      case 134:
        // Flag 16 turns this section type off.
        return hasFlag(16)
            ? null
            : new SectionReader(new FormatInfo("application/x-scte35"));
      case 257:
        return new SectionReader(new FormatInfo(""));
      case 89:
        return new PesReader(new DvbSubtitleReader(groupType.items));
      default:
        return null;
    }
  }

  public final List<Format> parseCaptionFormats(ChunkSink.Group groupType) {
    // Flag 32 returns the defaults without reading the payload at all.
    if (hasFlag(32)) {
      return formats;
    }
    ParsableByteArray descriptorBytes = new ParsableByteArray(groupType.payload);
    // The defaults stand unless a descriptor with tag 134 is found. Each such descriptor starts a
    // fresh list, so only the last one's services are returned.
    List<Format> formats = this.formats;
    while (descriptorBytes.limit - descriptorBytes.position > 0) {
      int descriptorTag = descriptorBytes.readUnsignedByte();
      int descriptorLength = descriptorBytes.readUnsignedByte();
      // The end is computed before the body is read, and setPosition jumps there afterwards. This
      // skips unknown descriptors and realigns after a caption descriptor whose services do not
      // fill its stated length.
      int nextDescriptorPosition = descriptorBytes.position + descriptorLength;
      if (descriptorTag == 134) {
        formats = new ArrayList<>();
        // The low five bits give the service count, from 0 to 31.
        int captionServiceCount = descriptorBytes.readUnsignedByte() & 0x1F;
        for (int i = 0; i < captionServiceCount; i++) {
          // Each service entry takes six bytes: a three-byte language, a type byte, a flag byte
          // and a reserved byte.
          String language = descriptorBytes.readString(3);
          int captionType = descriptorBytes.readUnsignedByte();
          // A set top bit marks a CEA-708 service whose channel is the low six bits, so type byte
          // 0x85 gives channel 5. Otherwise the service is CEA-608 with the channel fixed at 1.
          boolean isDigital = (captionType & 0x80) != 0;
          String mimeType;
          int accessibilityChannel;
          if (isDigital) {
            mimeType = "application/cea-708";
            accessibilityChannel = captionType & 0x3F;
          } else {
            mimeType = "application/cea-608";
            accessibilityChannel = 1;
          }
          byte flag = (byte) descriptorBytes.readUnsignedByte();
          // Skips a reserved byte.
          descriptorBytes.skipBytes(1);
          List<byte[]> initializationData = null;
          if (isDigital) {
            // Bit 0x40 of the flag byte picks initialization data {1} instead of {0}, for 708
            // services only.
            boolean isEasyReader = (flag & 0x40) != 0;
            initializationData =
                Collections.singletonList(isEasyReader ? new byte[] {1} : new byte[] {0});
          }
          Format.b builder = new Format.b();
          builder.k = mimeType;
          builder.c = language;
          builder.C = accessibilityChannel;
          builder.m = initializationData;
          formats.add(new Format(builder));
        }
      }
      descriptorBytes.setPosition(nextDescriptorPosition);
    }
    return formats;
  }

  public final boolean hasFlag(int flag) {
    // True when any bit of flag is set in streamType. For example, streamType 6 sets flags 2 and
    // 4, so types 15, 17 and 27 all yield null.
    return (flag & streamType) != 0;
  }

}
