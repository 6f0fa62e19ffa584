package unnamed;

import android.graphics.Bitmap;

/**
 * One slide of the editor session: the photo and the transition that leads into it (the
 * transition chosen after photo n is stored on slide n + 1).
 */
public class SlideInfo {
    public String path;
    public Bitmap bitmap;
    public TransitionEffect effect;
    /** Folder of a downloaded (frame by frame) transition, or null. */
    public String transitionPath;
    /** Greater than 0 when a transition other than "none" is set. */
    public int transitionId;
    public int transitionFrames = TransitionEffect.FRAMES;
    public int effectLength = TransitionEffect.FRAMES;
    /** Tab and item the transition panel shows for this slide. */
    public int tabIndex;
    public int transitionIndex;

    public void setTransition(TransitionEffect effect, String transitionPath) {
        this.effect = effect;
        this.transitionPath = transitionPath;
        this.transitionId = effect == null || effect instanceof NoneTransition ? 0 : 1;
        if (effect != null) {
            this.effectLength = effect.getLength();
        }
    }
}
