// Stand-in for an animation callback of unknown origin (not in the project): the calls CancelTrackingAnimatorListener makes.
package unnamed;

import android.animation.Animator;

public interface AnimationCallback {
    void onAnimationStart(Animator animator);

    void onCancel();

    void onEnd();

    void onComplete();
}
