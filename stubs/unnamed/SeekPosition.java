// Stand-in for ExoPlayer 2's SeekPoint (not served here), under the renamed name the code uses: the constructor ChunkedSeekMap calls.
package unnamed;

public final class SeekPosition {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
