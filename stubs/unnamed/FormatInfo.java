// Stand-in for ExoPlayer 2's section payload reader (not served here), under the renamed name the code uses: the constructor TsPayloadReaderFactory calls.
package unnamed;

public final class FormatInfo {
    public final String mimeType;

    public FormatInfo(String mimeType) {
        this.mimeType = mimeType;
    }
}
