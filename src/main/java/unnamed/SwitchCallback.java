/*
 * Listener event that calls one of two analytics callbacks on each listener, chosen by kind.
 */
package unnamed;

public final class SwitchCallback implements ListenerList.Event {
    public final int kind;

    public SwitchCallback(PlaybackAnalyticsListener.EventTime eventTime, int value, long firstDurationMs, long secondDurationMs, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports an audio underrun; any other kind reports a bandwidth estimate.
        switch (kind) {
            case 0:
                ((PlaybackAnalyticsListener) obj).onAudioUnderrun();
                return;
            default:
                ((PlaybackAnalyticsListener) obj).onBandwidthEstimate();
                return;
        }
    }
}
