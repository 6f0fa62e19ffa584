// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: PlaybackParameters.
package unnamed;

public final class PlaybackSettings {
}
