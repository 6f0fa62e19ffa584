// Stand-in for ExoPlayer 2's Allocation (not served here), under the renamed name the code uses: BufferPool only stores it.
package unnamed;

public final class BufferBlock {
}
