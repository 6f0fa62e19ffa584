// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: the default body of Player.EventListener.onTimelineChanged, which does nothing here.
package unnamed;

public final class PlayerListenerDefaults {
    private PlayerListenerDefaults() {
    }

    public static void onTimelineChanged(PlayerApi.Listener listener, MediaTimeline timeline, int reason) {
    }
}
