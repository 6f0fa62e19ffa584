/*
 * Final implementation of Fallback that declares no members of its own.
 */
package unnamed;

public final class FallbackImpl implements Fallback {
}
