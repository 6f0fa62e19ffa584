// Stand-in for an ExoPlayer 2 timestamp holder (not served here), under the renamed name the code uses: MediaSampleReader only creates it.
package unnamed;

public class TimestampHolder {
}
