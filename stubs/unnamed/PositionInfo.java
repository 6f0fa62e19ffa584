// Stand-in for ExoPlayer 2's position info (not served here), under the renamed name the code uses: ResultDispatcher only passes it on.
package unnamed;

public class PositionInfo {
}
