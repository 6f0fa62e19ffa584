package unnamed;

/**
 * Event that casts its argument to PlaybackListener and calls onEvent; the constructor's arguments
 * are not kept.
 */
public final class ReleaseCallback implements ListenerList.Event {
    public ReleaseCallback(PlaybackListener.EventTime eventTime, float value) {
    }

    @Override // unnamed.ListenerList.Event
    public final void onComplete(Object obj) {
        ((PlaybackListener) obj).onEvent();
    }
}
