/*
 * On each animation frame, passes the animated fraction, with the interpolator already applied, to
 * CircleBrushSeekBar.updateBrushScale with the flag true, then invalidates the bar so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.android.appsupport.mediatimeline.CircleBrushSeekBar;

/**
 * Scales the brush preview while the thumb slides out.
 */
public final class ThumbHideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleBrushSeekBar bar;

    public ThumbHideUpdateListener(CircleBrushSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircleBrushSeekBar.updateBrushScale(bar, animation.getAnimatedFraction(), true);
        bar.invalidate();
    }
}
