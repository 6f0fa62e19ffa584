// Stand-in for ExoPlayer 2's SEI (caption) reader (not served here), under the renamed name the code uses: the constructor TsPayloadReaderFactory calls.
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class NalFormats {
    public final List<Format> closedCaptionFormats;

    public NalFormats(List<Format> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
