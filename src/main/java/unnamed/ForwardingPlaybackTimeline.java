/*
 * Wraps another timeline and answers every query by delegating to it unchanged. Window and period
 * counts and navigation (first, last, next, previous) are final, so subclasses keep the wrapped
 * structure. Subclasses can override only the period lookup, period and window fill-in, and period
 * uid methods to adjust what those return.
 */
package unnamed;

public abstract class ForwardingPlaybackTimeline extends PlaybackTimeline {
    /**
     * Every method reads this wrapped timeline on each call, so a change in it shows through at
     * once.
     */
    public final PlaybackTimeline timeline;

    public ForwardingPlaybackTimeline(PlaybackTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    /**
     * Overridable so a subclass can edit the period after the wrapped timeline has filled it.
     */
    @Override
    public PlaybackTimeline.Period getPeriod(int periodIndex, PlaybackTimeline.Period period, boolean setIds) {
        return this.timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return this.timeline.getUidOfPeriod(periodIndex);
    }

    /**
     * Overridable so a subclass can edit the window; the position projection is passed on
     * unchanged.
     */
    @Override
    public PlaybackTimeline.Window getWindow(int windowIndex, PlaybackTimeline.Window window, long defaultPositionProjectionUs) {
        return this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }
}
