// Stand-in for ExoPlayer 2's analytics listener (not served here), under the renamed name the code uses: the members ObjectFactory and ReleaseCallback use.
package unnamed;

public interface PlaybackListener {
    void onEvent();

    final class EventTime {
    }

    final class Events extends FlagSet {
    }
}
