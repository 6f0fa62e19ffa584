// Stand-in for ExoPlayer 2's (renamed) Timeline (not served here): the window count o(), window lookup m() and window class c FragmentUtils uses.
package unnamed;

public abstract class lz1 {
    public abstract int o();

    public abstract c m(int windowIndex, c window);

    public static class c {
        public Object d;
    }
}
