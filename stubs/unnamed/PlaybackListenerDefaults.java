// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: the default body of Player.EventListener.onTimelineChanged, which does nothing here.
package unnamed;

public final class PlaybackListenerDefaults {
    private PlaybackListenerDefaults() {
    }

    public static void onTimelineChanged(PlayerApi.PlaybackListener listener, PlaybackTimeline timeline, int reason) {
    }
}
