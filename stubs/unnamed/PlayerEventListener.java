// Stand-in for an ExoPlayer 2 event listener (not served here), under the renamed name the code uses: the callbacks MethodInvoker invokes.
package unnamed;

public interface PlayerEventListener {
    void onPrimaryEvent();

    void onSecondaryEvent();

    final class EventInfo {
    }
}
