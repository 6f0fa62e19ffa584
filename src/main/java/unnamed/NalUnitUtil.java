package unnamed;

import android.util.Log;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Utility methods for handling NAL units.
 */
public final class NalUnitUtil {
    
    /**
     * Holds data parsed from a sequence parameter set NAL unit.
     */
    public static final class SpsData {
        
        public final boolean separateColorPlane;
        
        public final boolean frameMbsOnly;
        
        public final int maxFrameNumBits;
        public final int picOrderCntType;
        public final int picOrderCntCycleLength;
        public final boolean deltaPicOrderAlwaysZero;
        
        public final int profileIdc;
        public final int constraintFlags;
        public final int levelIdc;
        
        public final int seqParameterSetId;
        
        public final int width;
        public final int height;
        
        public final float pixelAspectRatio;
        
        /**
         * Constructs an instance containing sequence parameter set data.
         */
        public SpsData(
                int profileIdc,
                int constraintsFlagsAndReservedZero2Bits,
                int levelIdc,
                int seqParameterSetId,
                int width,
                int height,
                float pixelWidthHeightRatio,
                boolean separateColorPlaneFlag,
                boolean frameMbsOnlyFlag,
                int frameNumLength,
                int picOrderCntTypeInt,
                int picOrderCntTypeZeroCycleLength,
                boolean deltaPicOrderAlwaysZeroFlag) {
            this.profileIdc = profileIdc;
            this.constraintFlags = constraintsFlagsAndReservedZero2Bits;
            this.levelIdc = levelIdc;
            this.seqParameterSetId = seqParameterSetId;
            this.width = width;
            this.height = height;
            this.pixelAspectRatio = pixelWidthHeightRatio;
            this.separateColorPlane = separateColorPlaneFlag;
            this.frameMbsOnly = frameMbsOnlyFlag;
            this.maxFrameNumBits = frameNumLength;
            this.picOrderCntType = picOrderCntTypeInt;
            this.picOrderCntCycleLength = picOrderCntTypeZeroCycleLength;
            this.deltaPicOrderAlwaysZero = deltaPicOrderAlwaysZeroFlag;
        }
    }
    
    /**
     * Holds the values read by {@link #parseSpsHeader(int, byte[])}.
     */
    public static final class SpsHeader {
        public final boolean frameMbsOnly;
        public final int width;
        public final int height;
        
        public SpsHeader(
                int pictureWidthInLumaSamples,
                int pictureHeightInLumaSamples,
                boolean frameMbsOnlyFlag) {
            this.width = pictureWidthInLumaSamples;
            this.height = pictureHeightInLumaSamples;
            this.frameMbsOnly = frameMbsOnlyFlag;
        }
    }
    
    /**
     * This is the four-byte form. findNalUnitEnd also matches the three-byte 0, 0, 1 form.
     */
    public static final byte[] START_CODE = new byte[]{0, 0, 0, 1};
    
    /**
     * Indexed by aspect_ratio_idc. Entry 0 means unspecified, and value 255 (extended) is handled
     * separately in parseSpsData.
     */
    public static final float[] PIXEL_ASPECT_RATIOS = {
            1f /* 0: unspecified. Assume square */,
            1f /* 1:1 */,
            12f / 11f /* 12:11 */,
            10f / 11f /* 10:11 */,
            16f / 11f /* 16:11 */,
            40f / 33f /* 40:33 */,
            24f / 11f /* 24:11 */,
            20f / 11f /* 20:11 */,
            32f / 11f /* 32:11 */,
            80f / 33f /* 80:33 */,
            18f / 11f /* 18:11 */,
            15f / 11f /* 15:11 */,
            64f / 33f /* 64:33 */,
            160f / 99f /* 160:99 */,
            4f / 3f /* 4:3 */,
            3f / 2f /* 3:2 */,
            2f /* 2:1 */
    };
    
    /**
     * Guards scratchEscapePositions, which unescapeNalUnit may replace with a larger array.
     */
    public static final Object SCRATCH_LOCK = new Object();
    
    /**
     * Scratch space holding the positions of escape sequences.
     */
    public static int[] scratchEscapePositions = new int[10];
    
    /**
     * Clears prefix flags, as used by {@link #findNalUnitEnd(byte[], int, int, boolean[])}.
     */
    public static void clearPrefixFlags(boolean[] prefixFlags) {
        // Only the first three elements are touched, so a shorter array throws.
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }
    
    /**
     * Scans {@code data} from {@code startOffset} to {@code endOffset} for a NAL unit start code.
     *
     * <p>The {@code prefixFlags} argument keeps the state of the last bytes scanned, so that a start
     * code split across subsequent calls is found as well.
     *
     * @param data The data to search.
     * @param startOffset The start offset of the search.
     * @param endOffset The end of the search (exclusive).
     * @param prefixFlags A boolean array whose first three elements are used to store the contents of
     *     the last three bytes scanned.
     * @return The offset of the start code found, which lies before {@code startOffset} when the
     *     start code began in a previous call, or {@code endOffset} if none was found.
     */
    public static int findNalUnitEnd(
            byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        int length = endOffset - startOffset;
        
        // endOffset before startOffset fails the check. An empty range returns endOffset and
        // leaves prefixFlags unchanged.
        Preconditions.checkState(length >= 0);
        if (length == 0) {
            return endOffset;
        }
        
        // prefixFlags[0] means the previous range ended with 0, 0, 1, so the start code began
        // three bytes before startOffset.
        if (prefixFlags[0]) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 3;
        }
        // prefixFlags[1] means the previous range ended with 0, 0. A 1 here completes the code two
        // bytes back.
        if (length > 1 && prefixFlags[1] && data[startOffset] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 2;
        }
        // prefixFlags[2] means the previous range ended with 0. Then 0, 1 here completes the code
        // one byte back.
        if (length > 2 && prefixFlags[2] && data[startOffset] == 0 && data[startOffset + 1] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 1;
        }
        // The loop stops before the last byte. A start code ending exactly at endOffset - 1 is
        // therefore not returned now; it is recorded in prefixFlags[0] and returned by the next
        // call.
        int limit = endOffset - 1;
        
        // Steps by three while data[i] is neither 0 nor 1, because no 0, 0, 1 that includes
        // position i can then exist, and the next possible end is i + 3.
        for (int i = startOffset + 2; i < limit; i += 3) {
            if ((data[i] & 0xFE) != 0) {
                // There isn't a NAL unit start code at i, i - 1, or i - 2.
                continue;
            }
            if (data[i - 2] == 0 && data[i - 1] == 0 && data[i] == 1) {
                clearPrefixFlags(prefixFlags);
                return i - 2;
            }
            // No start code ends at i; step back so that the next iteration checks i + 1.
            i -= 2;
        }
        
        // Records the tail of this range for the next call. The flags must be set in the order 0,
        // 1, 2, since each reads the old value of a higher-index flag before it is overwritten.
        // With fewer than three bytes, the old flags stand in for bytes before startOffset. For
        // example, length 1 with prefixFlags[1] set and a final 1 means 0, 0 | 1.
        prefixFlags[0] = length > 2
                ? data[endOffset - 3] == 0 && data[endOffset - 2] == 0 && data[limit] == 1
                : length == 2 ? prefixFlags[2] && data[endOffset - 2] == 0 && data[limit] == 1
                : prefixFlags[1] && data[limit] == 1;
        prefixFlags[1] = length > 1
                ? data[endOffset - 2] == 0 && data[limit] == 0
                : prefixFlags[2] && data[limit] == 0;
        prefixFlags[2] = data[limit] == 0;
        return endOffset;
    }
    
    /**
     * Constructs and returns a {@link SpsHeader} by parsing {@code data} from offset 3.
     *
     * @param nalLimit The index in {@code data} of the end of the data.
     * @param data The data to parse.
     * @return The parsed values.
     */
    public static SpsHeader parseSpsHeader(int nalLimit, byte[] data) {
        // Reading starts at offset 3, and the byte skipped next comes before the two Exp-Golomb
        // values.
        BitReader data2 = new BitReader(data, 3, nalLimit);
        data2.skipBits(8);
        int profile_idc = data2.readUnsignedExpGolomb();
        int frame_num_length = data2.readUnsignedExpGolomb();
        data2.advance();
        boolean frame_mbs_only = data2.readBit();
        // The first and second Exp-Golomb values read above are stored as width and height, in
        // that order.
        return new SpsHeader(profile_idc, frame_num_length, frame_mbs_only);
    }
    
    /**
     * Constructs and returns a {@link SpsData} by parsing {@code data}.
     *
     * @param nalOffset The index in {@code data} at which the NAL unit starts.
     * @param nalLimit The index in {@code data} of the end of the data.
     * @param data The data to parse.
     * @return The parsed SequenceParameterSet.
     */
    public static SpsData parseSpsData(int nalOffset, int nalLimit, byte[] data) {
        
        // nalOffset must point at the one-byte NAL header, which is skipped next.
        BitReader data2 = new BitReader(data, nalOffset, nalLimit);
        data2.skipBits(8); // nal_unit
        int profile_idc = data2.readBits(8);
        int constraints_flags = data2.readBits(8);
        int level_idc = data2.readBits(8);
        int seq_parameter_set_id = data2.readUnsignedExpGolomb();
        
        int frame_num_length;
        boolean delta_pic_order_always_zero_flag = false;
        int pic_order_cnt_type = 0;
        int pic_order_cnt_lsb_length = 0;
        
        int chroma_format_idc = 1; // Default is 4:2:0
        boolean separate_colour_plane_flag = false;
        
        // Only these profiles carry chroma format, bit depth and scaling-matrix fields. For all
        // others chroma_format_idc stays 1 (4:2:0).
        if (profile_idc == 100
                || profile_idc == 110
                || profile_idc == 122
                || profile_idc == 244
                || profile_idc == 44
                || profile_idc == 83
                || profile_idc == 86
                || profile_idc == 118
                || profile_idc == 128
                || profile_idc == 138) {
            
            chroma_format_idc = data2.readUnsignedExpGolomb(); // chroma_format_idc
            // The separate colour plane flag exists only for 4:4:4, where chroma_format_idc is 3.
            if (chroma_format_idc == 3) {
                separate_colour_plane_flag = data2.readBit(); // separate_colour_plane_flag
            }
            data2.readUnsignedExpGolomb(); // bit_depth_luma_minus8
            data2.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
            data2.advance(); // qpprime_y_zero_transform_bypass_flag
            boolean seq_scaling_matrix_present_flag = data2.readBit(); // seq_scaling_matrix_present_flag
            if (seq_scaling_matrix_present_flag) {
                // 4:4:4 streams carry 12 scaling lists instead of 8: six 4x4 lists, then the 8x8
                // lists.
                int limit = 8;
                if (chroma_format_idc == 3) {
                    limit = 12;
                }
                
                for (int i = 0; i < limit; ++i) {
                    if (data2.readBit()) {
                        final int size_of_scaling_list =
                                (i < 6) ? 16 : 64; // they are 4x4 and 8x8; the values are skipped
                        int lastScale = 8;
                        int nextScale = 8;
                        // The lists are parsed only to move the reader forward. Once nextScale
                        // reaches 0, no more deltas are read for that list. Adding 256 keeps the
                        // result in 0..255 for negative deltas; for example, lastScale 8 with
                        // delta -10 gives (8 - 10 + 256) % 256 = 254.
                        for (int j = 0; j < size_of_scaling_list; j++) {
                            if (nextScale != 0) {
                                int delta_scale = data2.readSignedExpGolomb();
                                nextScale = (lastScale + delta_scale + 256) % 256;
                            }
                            lastScale = (nextScale == 0) ? lastScale : nextScale;
                        }
                    }
                }
            }
        }
        
        // Adds 4 to the coded value to get the frame_num bit width, so a coded 0 means 4 bits.
        frame_num_length = data2.readUnsignedExpGolomb() + 4;
        pic_order_cnt_type = data2.readUnsignedExpGolomb();
        if (pic_order_cnt_type == 0) {
            pic_order_cnt_lsb_length = data2.readUnsignedExpGolomb() + 4; // max_pic_order_cnt_lsb_minus4
        } else if (pic_order_cnt_type == 1) {
            delta_pic_order_always_zero_flag = data2.readBit(); // delta_pic_order_always_zero_flag
            data2.readSignedExpGolomb(); // offset_for_non_ref_pic
            data2.readSignedExpGolomb(); // offset_for_top_to_bottom_field
            long n = data2.readUnsignedExpGolomb(); // num_ref_frames_in_pic_order_cnt_cycle
            // offset_for_ref_frame is signed, but signed and unsigned Exp-Golomb codes have the
            // same length, so reading it as unsigned skips the same bits.
            for (int i = 0; i < n; i++) {
                data2.readUnsignedExpGolomb(); // offset_for_ref_frame[i]
            }
        }
        data2.readUnsignedExpGolomb(); // max_num_ref_frames
        data2.advance(); // gaps_in_frame_num_value_allowed_flag
        
        int pic_width_in_mbs_minus1 = data2.readUnsignedExpGolomb();
        int pic_height_in_map_units_minus1 = data2.readUnsignedExpGolomb();
        
        boolean frame_mbs_only_flag = data2.readBit();
        
        // Field-coded streams (frame_mbs_only_flag 0) count map units per field, so the height
        // doubles. The value is the height in macroblocks itself, with no minus one: a coded 67
        // gives 68 for frame-only streams and 136 for field streams.
        int frame_height_in_mbs_minus1 = (2 - (frame_mbs_only_flag ? 1 : 0)) * (pic_height_in_map_units_minus1 + 1);
        if (!frame_mbs_only_flag) {
            data2.advance(); // mb_adaptive_frame_field_flag
        }
        
        data2.advance(); // direct_8x8_inference_flag
        
        // Sizes are in 16-pixel macroblocks before cropping. For example, a width value of 119
        // gives 1920, and a height of 68 macroblocks gives 1088.
        int frame_width = (pic_width_in_mbs_minus1 + 1) * 16;
        int frame_height = frame_height_in_mbs_minus1 * 16;
        
        boolean frame_cropping_flag = data2.readBit();
        
        if (frame_cropping_flag) {
            int frame_crop_left_offset = data2.readUnsignedExpGolomb();
            int frame_crop_right_offset = data2.readUnsignedExpGolomb();
            int frame_crop_top_offset = data2.readUnsignedExpGolomb();
            int frame_crop_bottom_offset = data2.readUnsignedExpGolomb();
            int crop_unit_x;
            int crop_unit_y;
            // Crop offsets are in chroma sample units: 1 across for monochrome, 2 by 2 for 4:2:0,
            // 2 by 1 for 4:2:2 and 1 by 1 for 4:4:4. Vertical units double for field streams. For
            // example, 4:2:0 frame-only with a bottom offset of 4 gives 1088 - 8 = 1080.
            if (chroma_format_idc == 0) {
                crop_unit_x = 1;
                crop_unit_y = 2 - (frame_mbs_only_flag ? 1 : 0);
            } else {
                int sub_width_c = (chroma_format_idc == 3) ? 1 : 2;
                int sub_height_c = (chroma_format_idc == 1) ? 2 : 1;
                crop_unit_x = sub_width_c;
                crop_unit_y = sub_height_c * (2 - (frame_mbs_only_flag ? 1 : 0));
            }
            frame_width -= (frame_crop_left_offset + frame_crop_right_offset) * crop_unit_x;
            frame_height -= (frame_crop_top_offset + frame_crop_bottom_offset) * crop_unit_y;
        }
        
        // The ratio stays 1 when VUI or aspect info is absent, when either SAR dimension is 0, or
        // for an out-of-range idc, which is only logged.
        float pixel_width_height_ratio = 1;
        boolean vui_parameters_present_flag = data2.readBit();
        
        if (vui_parameters_present_flag) {
            boolean aspect_ratio_info_present_flag = data2.readBit();
            if (aspect_ratio_info_present_flag) {
                int aspect_ratio_idc = data2.readBits(8);
                
                // Value 255 means explicit 16-bit SAR width and height follow.
                if (aspect_ratio_idc == 255) { // Extended
                    int sar_width = data2.readBits(16);
                    int sar_height = data2.readBits(16);
                    if (sar_width != 0 && sar_height != 0) {
                        pixel_width_height_ratio = (float) sar_width / sar_height;
                    }
                } else if (aspect_ratio_idc < PIXEL_ASPECT_RATIOS.length) {
                    pixel_width_height_ratio = PIXEL_ASPECT_RATIOS[aspect_ratio_idc];
                } else {
                    Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: " + aspect_ratio_idc);
                }
            }
        }
        
        return new SpsData(
                profile_idc,
                constraints_flags,
                level_idc,
                seq_parameter_set_id,
                frame_width,
                frame_height,
                pixel_width_height_ratio,
                separate_colour_plane_flag,
                frame_mbs_only_flag,
                frame_num_length,
                pic_order_cnt_type,
                pic_order_cnt_lsb_length,
                delta_pic_order_always_zero_flag);
    }
    
    /**
     * Unescapes {@code data} up to the specified limit, replacing occurrences of [0, 0, 3] with [0,
     * 0].
     *
     * @param limit The limit (exclusive) of the data to unescape.
     * @param data The data to unescape.
     * @return The number of bytes of unescaped data written to {@code data}.
     */
    public static int unescapeNalUnit(int limit, byte[] data) {
        // Locked because scratchEscapePositions is shared and may be reassigned.
        synchronized (SCRATCH_LOCK) {
            // The unescaped data is always shorter than the escaped data, so the same buffer can be used
            // for both. First we scan to find escaped locations.
            int unescapedLength = 0;
            for (int i = 0; i < limit; i++) {
                // After a match the search resumes at i + 3, so back-to-back escapes are each
                // found. The escape bytes themselves never begin another match.
                while (i < limit - 2) {
                    if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 3) {
                        if (scratchEscapePositions.length <= unescapedLength) {
                            // Grow scratchEscapePositions to hold a larger number of positions.
                            scratchEscapePositions =
                                    Arrays.copyOf(scratchEscapePositions, scratchEscapePositions.length * 2);
                        }
                        // unescapedLength counts escapes here, not bytes.
                        scratchEscapePositions[unescapedLength++] = i;
                        i += 3;
                    } else {
                        break;
                    }
                }
            }
            
            int scratchEscapeCount = unescapedLength;
            // Copy the data between escapes within the buffer, omitting escape bytes.
            int escapedPosition = 0;
            int unescapedPosition = 0;
            // Copies run leftwards within the same array, and writing never passes reading, so no
            // unread byte is overwritten. For example, 1, 0, 0, 3, 2 with limit 5 becomes 1, 0, 0,
            // 2 and returns 4.
            for (int i = 0; i < scratchEscapeCount; i++) {
                int nextEscapePosition = scratchEscapePositions[i];
                int copyLength = nextEscapePosition - escapedPosition;
                
                System.arraycopy(data, escapedPosition, data, unescapedPosition, copyLength);
                unescapedPosition += copyLength;
                data[unescapedPosition++] = 0;
                data[unescapedPosition++] = 0;
                
                escapedPosition += copyLength + 3;
            }
            
            int remainingLength = limit - escapedPosition;
            // Bytes at and after the returned length keep stale data up to limit.
            System.arraycopy(data, escapedPosition, data, unescapedPosition, remainingLength);
            unescapedPosition += remainingLength;
            return unescapedPosition;
        }
    }
}
