// Stand-in for a marker interface of unknown origin (not in the project): FallbackImpl implements it.
package unnamed;

public interface Fallback {
}
