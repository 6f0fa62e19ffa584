// Stand-in for ExoPlayer 2's listener set (not served here), under the renamed name the code uses: the per-listener event callback.
package unnamed;

public final class ListenerRegistry {
    private ListenerRegistry() {}

    public interface Event {
        void dispatch(Object listener);
    }
}
