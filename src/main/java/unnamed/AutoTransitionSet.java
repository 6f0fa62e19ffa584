/*
 * Transition set that runs in sequence a fade out, a bounds change and then a fade in.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class AutoTransitionSet extends TransitionSet {
    public AutoTransitionSet() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
