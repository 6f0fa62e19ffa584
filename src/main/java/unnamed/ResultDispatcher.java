/*
 * Listener event that sends one stored player change to each listener, with kind choosing the
 * callback and index passed as its int argument.
 */
package unnamed;

public final class ResultDispatcher implements ListenerList.Event {
    public final int kind;
    public final Object payload;
    public final int index;

    public ResultDispatcher(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 and 1 read timeline or playWhenReady from a PlaybackSnapshot payload; any other
        // kind needs a PositionInfo payload, so payload type must match kind.
        switch (kind) {
        case 0:
                ((PlayerEvents.Listener) obj).onTimelineChanged(((PlaybackSnapshot) payload).timeline, index);
                return;
        case 1:
                ((PlayerEvents.Listener) obj).onPlayWhenReadyChanged(index, ((PlaybackSnapshot) payload).playWhenReady);
                return;
        default:
                ((PlayerEvents.Listener) obj).onPositionDiscontinuity((PositionInfo) payload, index);
                return;
        }
    }
}
