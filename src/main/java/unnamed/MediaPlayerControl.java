/*
 * Declares the player surface the app programs against. It has read-only queries for position,
 * buffering, timeline, tracks, ads and errors, and commands such as prepare, seekTo,
 * setPlayWhenReady, setRepeatMode and setShuffleModeEnabled. Listeners are registered through
 * addListener and removeListener. Events carries a set of integer flags that Listener.onEvents
 * receives, so a listener can test several changes in one callback.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

public interface MediaPlayerControl {
    long getBufferedPosition();

    TrackSelectionSet getTrackSelection();

    int getRendererType(int index);

    void removeListener(Listener listener);

    TextComponent getTextComponent();

    boolean isPlayingAd();

    void setPlaybackParameters(PlaybackParams params);

    void addListener(Listener listener);

    PlaybackParams getPlaybackParameters();

    long getTotalBufferedDuration();

    /**
     * positionMs is in milliseconds within the window selected by windowIndex.
     */
    void seekTo(int windowIndex, long positionMs);

    boolean isCurrentWindowSeekable();

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    int getRepeatMode();

    void setPlayWhenReady(boolean z);

    boolean hasNext();

    boolean hasPrevious();

    boolean isPlaying();

    List<Metadata> getCurrentMetadata();

    int getCurrentWindowIndex();

    boolean getPlayWhenReady();

    int getCurrentPeriodIndex();

    int getCurrentAdGroupIndex();

    ExoPlaybackException getPlayerError();

    void setShuffleModeEnabled(boolean enabled);

    void prepare();

    VideoComponent getVideoComponent();

    long getContentPosition();

    int getCurrentAdIndexInAdGroup();

    void setRepeatMode(int repeatMode);

    int getNextWindowIndex();

    int getPreviousWindowIndex();

    int getPlaybackSuppressionReason();

    TrackGroupArray getCurrentTrackGroups();

    MediaTimeline getCurrentTimeline();

    Looper getApplicationLooper();

    boolean getShuffleModeEnabled();

    final class Events extends FlagSet {
        public final boolean contains(int flag) {
            return flags.get(flag);
        }

        /**
         * Stops at the first flag that contains reports, so containsAny(a, b) is true when either
         * a or b is set. With no arguments the loop never runs and the result is false.
         */
        public final boolean containsAny(int... flagsToCheck) {
            boolean z = false;
            for (int i : flagsToCheck) {
                if (contains(i)) {
                    z = true;
                    break;
                }
            }
            return z;
        }
    }

    /**
     * Every callback except onPlaybackEnded is abstract, so an implementation must supply all of
     * them, including the deprecated onPlayerStateChanged, onLoadingChanged and onSeekProcessed.
     */
    interface Listener {
        void onTimelineChanged(MediaTimeline timeline, int reason);

        /**
         * Empty default, so overriding it is optional.
         */
        default void onPlaybackEnded() {
        }

        @Deprecated
        void onPlayerStateChanged(int playbackState, boolean playWhenReady);

        void onPlaybackParametersChanged(PlaybackParams params);

        void onMediaItemTransition(MediaEntry entry, int reason);

        void onOffloadSchedulingChanged();

        void onIsLoadingChanged(boolean isLoading);

        @Deprecated
        void onLoadingChanged();

        @Deprecated
        void onSeekProcessed();

        void onPlaybackStateChanged(int state);

        void onEvents(Events events);

        void onPlaybackSuppressionReasonChanged(int reason);

        void onStaticMetadataChanged(List<Metadata> metadataList);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionSet trackSelections);

        void onPlayerError(ExoPlaybackException error);

        void onShuffleModeEnabledChanged(boolean enabled);

        void onRepeatModeChanged(int repeatMode);

        void onPlayWhenReadyChanged(int reason, boolean playWhenReady);

        void onPositionDiscontinuity(int reason);

        void onSleepingForOffloadChanged();

        void onIsPlayingChanged(boolean isPlaying);
    }

    /**
     * Both components are empty interfaces, so what getTextComponent and getVideoComponent return
     * offers no methods through these types.
     */
    interface TextComponent {}

    interface VideoComponent {}
}
