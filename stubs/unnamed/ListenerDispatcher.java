// Stand-in for ExoPlayer 2's listener dispatcher (not served here), under the renamed name the code uses: the per-listener action.
package unnamed;

public final class ListenerDispatcher {
    private ListenerDispatcher() {}

    public interface Action {
        void invoke(Object listener);
    }
}
