// Stand-in for ExoPlayer 2's media period id (not served here), under the renamed name the code uses: MethodInvoker only takes it.
package unnamed;

public final class PeriodId {
}
