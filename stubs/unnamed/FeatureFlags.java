// Stand-in for a feature-flag holder of unknown origin (not in the project): only the field OneShotGate reads.
package unnamed;

public final class FeatureFlags {
    public static boolean enabled;
}
