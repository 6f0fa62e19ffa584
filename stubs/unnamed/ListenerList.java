// Stand-in for ExoPlayer 2's listener set (not served here), under the renamed name the code uses: the event callback its users override (under either name they use).
package unnamed;

public final class ListenerList {
    private ListenerList() {}

    public interface Event {
        default void invoke(Object listener) {
        }

        default void onComplete(Object listener) {
        }
    }
}
