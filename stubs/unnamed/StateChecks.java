// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: Assertions.checkState.
package unnamed;

public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
