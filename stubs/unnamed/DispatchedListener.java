// Stand-in for an ExoPlayer 2 listener (not served here), under the renamed name the code uses: the callbacks ActionDispatcher invokes.
package unnamed;

public interface DispatchedListener {
    void onFirstEvent();

    void onSecondEvent();

    void onThirdEvent();

    void onFourthEvent();

    void onFifthEvent();

    final class EventInfo {
    }
}
