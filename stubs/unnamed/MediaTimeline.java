// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Timeline, with the window count, window lookup and window class FragmentUtils uses.
package unnamed;

public abstract class MediaTimeline {
    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public static class Window {
        public Object mediaItem;
    }
}
