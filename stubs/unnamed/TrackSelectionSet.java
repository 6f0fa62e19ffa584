// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: TrackSelectionArray (second renamed form).
package unnamed;

public final class TrackSelectionSet {
}
