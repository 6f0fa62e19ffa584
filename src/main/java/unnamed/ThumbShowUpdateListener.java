/*
 * On each animation frame, hands the interpolated fraction to CircleBrushSeekBar.updateBrushScale
 * with the flag false, where the hide listener passes true, then invalidates the bar so it
 * redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.android.appsupport.mediatimeline.CircleBrushSeekBar;

/**
 * Scales the brush preview while the thumb slides back in.
 */
public final class ThumbShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleBrushSeekBar bar;

    public ThumbShowUpdateListener(CircleBrushSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircleBrushSeekBar.updateBrushScale(bar, animation.getAnimatedFraction(), false);
        bar.invalidate();
    }
}
