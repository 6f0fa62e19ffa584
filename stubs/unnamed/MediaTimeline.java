// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Timeline (second renamed form).
package unnamed;

public abstract class MediaTimeline {
}
