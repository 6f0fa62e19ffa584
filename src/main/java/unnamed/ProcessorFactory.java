/*
 * Builds a keyframe animation over the stored keyframes, with kind choosing the animation class;
 * each call returns a new animation.
 */
package unnamed;

import java.util.List;

public final class ProcessorFactory extends AnimatableValue {

    public final int kind;

    public ProcessorFactory(List list, int i) {
        super(list);
        this.kind = i;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        // Kinds 1, 3 and 4 all use NumericAnimation, passing modes 0, 1 and 2; any kind other than
        // 0 to 5 falls to TextAnimation.
        switch (kind) {
            case 0:
                return new ColorAnimation(this.keyframes);
            case 1:
                return new NumericAnimation(this.keyframes, 0);
            case 2:
                return new IntegerAnimation(this.keyframes);
            case 3:
                return new NumericAnimation(this.keyframes, 1);
            case 4:
                return new NumericAnimation(this.keyframes, 2);
            case 5:
                return new ShapeAnimation(this.keyframes);
            default:
                return new TextAnimation(this.keyframes);
        }
    }
}
