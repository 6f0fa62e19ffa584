/*
 * Shared gate that opens once: tryOpen succeeds only for its first call, and isReady needs both
 * the feature flag and an open gate.
 */
package unnamed;

public final class OneShotGate {
    public static final OneShotGate instance = new OneShotGate();

    public boolean open = false;

    synchronized public boolean tryOpen() {
        if (open) return false;

        open = true;
        // Wakes any threads waiting on this gate's monitor.
        notifyAll();
        return true;
    }

    synchronized public boolean isReady() {return FeatureFlags.enabled && open;}
}
