package unnamed;

/**
 * No transition: the base class cuts straight to the incoming slide.
 */
public final class NoneTransition extends TransitionEffect {
}
