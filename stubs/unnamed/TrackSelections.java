// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: TrackSelectionArray.
package unnamed;

public final class TrackSelections {
}
