// Stand-in for ExoPlayer 2's user-data (caption) reader (not served here), under the renamed name the code uses: the constructor TsPayloadReaderFactory calls.
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class SampleFormats {
    public final List<Format> closedCaptionFormats;

    public SampleFormats(List<Format> closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
