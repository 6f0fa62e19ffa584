/*
 * Adapts Animator lifecycle events to an AnimationCallback, forwarding start, cancel and end, and
 * adding onComplete only when the run ended without a cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelTrackingAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationCallback listener;
    /**
     * Set by a cancel and cleared at the next start, so it describes only the current run.
     */
    public boolean cancelled;

    public CancelTrackingAnimatorListener(TransitionAnimationCallback callback) {
        super();
        this.listener = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
        this.listener.onCancel();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.listener.onEnd();
        // Android delivers end after cancel too, so this flag keeps a cancelled run from also
        // reporting completion.
        if (!this.cancelled) {
            this.listener.onComplete();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.listener.onAnimationStart(animator);
        // Cleared after forwarding start, so a restarted animation can complete even if the
        // previous run was cancelled.
        this.cancelled = false;
    }
}
