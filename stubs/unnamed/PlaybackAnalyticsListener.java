// Stand-in for ExoPlayer 2's analytics listener (not served here), under the renamed name the code uses: the members SwitchCallback uses.
package unnamed;

public interface PlaybackAnalyticsListener {
    void onAudioUnderrun();

    void onBandwidthEstimate();

    final class EventTime {
    }
}
