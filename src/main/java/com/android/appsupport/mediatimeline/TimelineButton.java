/*
 * A time stepper that shows positionMs as formatted text, with icons at its left and right edges.
 * Pressing within roundCorner of either edge starts repeatRunnable, which lowers or raises
 * positionMs by 100 ms per tick within minDurationMs..maxDurationMs. Each tick updates the text
 * and notifies the listener. Releasing the button or reaching a bound stops the repeat. Three
 * GradientDrawables share the corner radius and colours: the plain one at rest, and a gradient
 * tinted toward the pressed edge while held. roundCorner also sets the width of each touch zone,
 * so when no radius is configured onSizeChanged derives one from the view size.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.TimelineUtils;

public class TimelineButton extends TextView implements View.OnTouchListener {
    public GradientDrawable selectedStartDrawable;
    public GradientDrawable selectedEndDrawable;
    public GradientDrawable normalDrawable;
    public OnTimelineChangedListener onTimelineChangedListener;
    public long repeatDelayMs = 100;
    public boolean startPressed;
    public long minDurationMs = 0;
    public long positionMs = 0;
    public long maxDurationMs = Integer.MAX_VALUE;

    public float roundCorner = 0;
    public int selectedColor = 0x30FF0000;
    public int unSelectedColor = 0xFFFF0000;
    // Steps the position by 100 ms per tick and shortens the delay while held.
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // success turns false only when a bound clamps the value. In that case the runnable is
            // not posted again, so holding the button at a limit ends the stepping.
            boolean success = true;
            if (startPressed) {
                positionMs -= 100;
                // With minimum 1000 and position 1050, one tick gives 950, which is pulled back to
                // 1000 and ends the repeat.
                if (positionMs < minDurationMs) {
                    success = false;
                    positionMs = minDurationMs;
                }
            } else {
                positionMs += 100;
                if (positionMs > maxDurationMs) {
                    success = false;
                    positionMs = maxDurationMs;
                }
            }
            setText(TimelineUtils.formatTime(positionMs));
            if (onTimelineChangedListener != null) {
                // Exceptions from the listener are swallowed, so a failing callback cannot end the
                // repeat loop.
                try {
                    onTimelineChangedListener.onTimelineChanged(TimelineButton.this);
                } catch (Throwable ignored) {
                }
            }
            if (success) {
                // Starting from 100, the delay runs 98, 96 … 6, then 4 (since 6 is still above 5),
                // then stays at 5. From the 49th tick on, steps come about every 5 ms.
                repeatDelayMs = repeatDelayMs > 5 ? repeatDelayMs - 2 : 5;
                postDelayed(this, repeatDelayMs);
            }
        }
    };

    public TimelineButton(Context context) {
        this(context, null);
    }

    public TimelineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the field defaults stay. A failure in recycle is swallowed so
        // construction still completes.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimelineButton);
            try {
                selectedColor = ta.getColor(R.styleable.TimelineButton_mtl_button_selected_color, selectedColor);
                unSelectedColor = ta.getColor(R.styleable.TimelineButton_mtl_button_unselected_color, unSelectedColor);
                roundCorner = ta.getDimension(R.styleable.TimelineButton_mtl_button_round_corner, roundCorner);
            } finally {
                try {
                    ta.recycle();
                } catch (Throwable ignored) {
                }
            }
        }

        // The backgrounds are built from the final colours and radius. A radius of 0 at this point
        // is replaced later in onSizeChanged.
        normalDrawable = new GradientDrawable();
        normalDrawable.setColor(unSelectedColor);
        normalDrawable.setCornerRadius(roundCorner);

        // RIGHT_LEFT puts selectedColor at the left edge, the step-down side. LEFT_RIGHT below
        // puts it at the right, step-up side, so the pressed end is the one tinted.
        selectedStartDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{unSelectedColor, selectedColor});
        selectedStartDrawable.setCornerRadius(roundCorner);

        selectedEndDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{unSelectedColor, selectedColor});
        selectedEndDrawable.setCornerRadius(roundCorner);

        // The two icons sit at the left and right edges, over the zones that step down and up.
        setCompoundDrawablesWithIntrinsicBounds(TimelineUtils.getDrawable(context, R.drawable.mtl_ic_subtraction),
                null, TimelineUtils.getDrawable(context, R.drawable.mtl_ic_add_button), null);

        // Shows the formatted starting position right away.
        setPositionMs(positionMs);
        setOnTouchListener(this);
    }

    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public void setMaxDurationMs(long maxDurationMs) {
        // Negative values are ignored; 0 pins the start button when the range is at its minimum.
        if (maxDurationMs >= 0) {
            this.maxDurationMs = maxDurationMs;
        }
    }

    public long getMinDurationMs() {
        return minDurationMs;
    }

    public void setMinDurationMs(long minDurationMs) {
        // Zero and negative values are ignored, so this setter cannot bring the lower bound back
        // to 0.
        if (minDurationMs > 0) {
            this.minDurationMs = minDurationMs;
        }
    }

    public long getPositionMs() {
        return positionMs;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }

    /**
     * The value is not clamped to the bounds and the listener is not notified; only repeatRunnable
     * reports changes.
     */
    public void setPositionMs(long positionMs) {
        this.positionMs = positionMs;
        setText(TimelineUtils.formatTime(positionMs));
    }

    public void setOnTimelineChanged(OnTimelineChangedListener listener) {
        this.onTimelineChangedListener = listener;
    }

    public void setRoundCorner(float roundCorner) {
        // Negative radii are ignored. This lets TimelineButtonSeekBar pass its default of −1
        // without overriding this button's own value.
        if (roundCorner >= 0) {
            this.roundCorner = roundCorner;
            normalDrawable.setCornerRadius(roundCorner);
            selectedStartDrawable.setCornerRadius(roundCorner);
            selectedEndDrawable.setCornerRadius(roundCorner);
            setBackground(normalDrawable);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        // Each gradient needs both colours, so changing one rebuilds the pair using the current
        // value of the other.
        selectedStartDrawable.setColors(new int[]{unSelectedColor, selectedColor});
        selectedEndDrawable.setColors(new int[]{unSelectedColor, selectedColor});
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
        selectedStartDrawable.setColors(new int[]{unSelectedColor, selectedColor});
        selectedEndDrawable.setColors(new int[]{unSelectedColor, selectedColor});
        normalDrawable.setColor(unSelectedColor);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero radius means none was configured, so 0.8 of the shorter side is used instead. For
        // example, a 300 × 60 button gets 48, and the int cast drops any fraction.
        if (roundCorner == 0) {
            roundCorner = (int) (Math.min(w, h) * 0.8f);
            normalDrawable.setCornerRadius(roundCorner);
            selectedStartDrawable.setCornerRadius(roundCorner);
            selectedEndDrawable.setCornerRadius(roundCorner);
        }
        // Reapplied on every size change, which also returns the button to its rest look.
        setBackground(normalDrawable);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only single-pointer events are handled, yet true is always returned so this view keeps
        // receiving the gesture.
        if (event.getPointerCount() == 1) {
            final int x = (int) event.getX();
            final int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Only the outer roundCorner pixels at each end react. With roundCorner 48 on
                    // a 300-wide button, x ≤ 48 steps down, x ≥ 252 steps up, and the middle does
                    // nothing.
                    startPressed = x <= roundCorner;
                    boolean endPressed = x >= getMeasuredWidth() - roundCorner;
                    if (startPressed || endPressed) {
                        setBackground(startPressed ? selectedStartDrawable : selectedEndDrawable);
                        // A zero delay runs the first step on the next message-loop pass. The
                        // parent is told not to intercept, so a scrolling container cannot take
                        // over the held touch.
                        postDelayed(repeatRunnable, 0);
                        final ViewParent p = getParent();
                        if (p != null) {
                            p.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP: {
                    // The delay is reset so the next press starts slowly again, and removing the
                    // callback drops any step still pending.
                    setBackground(normalDrawable);
                    startPressed = false;
                    repeatDelayMs = 100;
                    removeCallbacks(repeatRunnable);
                    break;
                }
                default:
                    break;
            }
        }
        return true;
    }

    public interface OnTimelineChangedListener {
        void onTimelineChanged(TimelineButton button);
    }

}
