// Stand-in for a transition animation callback of unknown origin (not in the project): CancelTrackingAnimatorListener takes it as its AnimationCallback.
package unnamed;

public interface TransitionAnimationCallback extends AnimationCallback {
}
