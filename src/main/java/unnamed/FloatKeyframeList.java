/*
 * Holds Lottie float keyframes and turns them into a FloatKeyframeAnimation over the same
 * keyframes when an animation is requested.
 */
package unnamed;

import java.util.ArrayList;

public final class FloatKeyframeList extends com.airbnb.lottie.model.animatable.AnimatableFloatValue {
    public FloatKeyframeList(ArrayList defaultValues) {
        super(defaultValues);
    }

    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(getKeyframes());
    }
}
