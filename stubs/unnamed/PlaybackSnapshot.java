// Stand-in for ExoPlayer 2's playback info (not served here), under the renamed name the code uses: the fields ResultDispatcher reads.
package unnamed;

public class PlaybackSnapshot {
    public PlaybackTimeline timeline;
    public boolean playWhenReady;
}
