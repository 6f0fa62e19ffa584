// Stand-in for ExoPlayer 2's DTS constants (not served here): the lookup tables DtsReader reads, with the values of the DTS core-frame header (ETSI TS 102 114).
package unnamed;

public final class DtsTables {
    private DtsTables() {}

    /** Channel count by AMODE. */
    public static final int[] channelCounts = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

    /** Sample rate in Hz by SFREQ; -1 where the code is invalid. */
    public static final int[] sampleRates = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};

    /** Bit rate in kbit/s by RATE (codes 0 to 28). */
    public static final int[] bitrates = {32, 56, 64, 96, 112, 128, 192, 224, 256, 320, 384, 448, 512, 576, 640, 768, 896, 1024, 1152, 1280, 1344, 1408, 1411, 1472, 1536, 1920, 2048, 3072, 3840};
}
