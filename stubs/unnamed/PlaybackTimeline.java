// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Timeline: windows and periods of the media being played.
package unnamed;

public abstract class PlaybackTimeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract int getFirstWindowIndex(boolean shuffleModeEnabled);

    public abstract int getLastWindowIndex(boolean shuffleModeEnabled);

    public abstract int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public static final class Period {
    }

    public static final class Window {
    }
}
