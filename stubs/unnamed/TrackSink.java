// Stand-in for ExoPlayer 2's TrackOutput (not served here), under the renamed name the code uses: MediaSampleReader implements it.
package unnamed;

public interface TrackSink {
}
