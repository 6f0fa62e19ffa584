// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Player's listener in two more renamed forms; both extend PlayerEvents.Listener, so VideoPlayer reports to them too.
package unnamed;

import java.util.List;

public final class PlayerApi {
    private PlayerApi() {
    }

    public interface PlaybackListener extends PlayerEvents.Listener {
        default void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onCues(List cues) {
        }

        default void onPlaybackSuppressed(int reason, boolean cause) {
        }

        default void onShuffleModeChanged(int shuffleMode) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onEvents(EventSet events) {
        }

        default void onAvailableCommandsChanged() {
        }
    }

    public interface Listener extends PlayerEvents.Listener {
        default void onVisibilityChanged(boolean visible) {
        }

        default void onIdle() {
        }

        default void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
        }

        default void onPlayerStateChanged(int state) {
        }

        default void onPlaybackSuppressionChanged(int state) {
        }

        default void onMediaItemTransition(MediaClip mediaItem, int reason) {
        }

        default void onEvents(Events events) {
        }

        default void onPositionReset() {
        }

        default void onReady() {
        }

        default void onPlayStateChanged(int state, boolean flag) {
        }

        default void onTimelineChanged(MediaTimeline timeline, int reason) {
        }
    }

    /** Player.Events */
    public static final class EventSet {
    }

    /** Player.Events (second form) */
    public static final class Events {
    }
}
