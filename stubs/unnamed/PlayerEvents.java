// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Player's event listener. VideoPlayer reports to every listener of this type (the PlayerApi forms extend it).
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public final class PlayerEvents {
    private PlayerEvents() {
    }

    /** Playback states: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        /**
         * The reason comes first here, while ExoPlayer's onPlayWhenReadyChanged takes
         * playWhenReady first, then the reason.
         */
        default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onSeekStarted() {
        }

        default void onSeekProcessed() {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onLoadingFinished() {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onShuffleModeEnabledChanged(boolean enabled) {
        }

        default void onStaticMetadataChanged(List metadataList) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
        }

        /**
         * ExoPlayer's form takes the old and the new PositionInfo before the reason, while this
         * one takes a single PositionInfo.
         */
        default void onPositionDiscontinuity(PositionInfo info, int reason) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        }

        default void onMediaItemTransition(MediaEntry mediaItem, int reason) {
        }

        default void onMetadataChanged(PlaybackMetadata mediaMetadata) {
        }

        default void onTimelineChanged(PlaybackTimeline timeline, int reason) {
        }
    }

    /** Player.Commands */
    public static final class Commands {
    }
}
