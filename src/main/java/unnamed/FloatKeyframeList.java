package unnamed;

import java.util.ArrayList;

public final class FloatKeyframeList extends AnimatableValueBase<Float, Float> {
    public FloatKeyframeList(ArrayList defaultValues) {
        super(defaultValues);
    }

    @Override
    public final KeyframeAnimationBase<Float, Float> createKeyframe() {
        // Every call builds a new animation over the same keyframe list.
        return new FloatValueAnimation(this.keyframes);
    }
}
