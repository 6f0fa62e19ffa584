/*
 * A range picker built from two TimelineButton steppers and a text view that shows the span
 * between them. Each button's listener re-derives the other button's bound so that stepping keeps
 * the two at least minDurationMs apart. The listener also refreshes the span text and forwards the
 * change to onRangeChangedListener. The setters for positions, total duration and minimum apply
 * the same coupling when values come from code, but without notifying the listener. Every
 * constructor inflates the children in initView, so the child fields are set before any other
 * method uses them.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.TimelineUtils;

public class TimelineButtonSeekBar extends FrameLayout {
    public TimelineButton startButton;
    public TimelineButton endButton;
    public TextView rangeText;
    public long minDurationMs = 0;
    public long totalDurationMs = 0;
    public float roundCorner = -1;
    public int selectedColor = 0x30FF0000;
    public int unSelectedColor = 0xFFFF0000;
    public OnRangeChangedListener onRangeChangedListener;

    /**
     * When the start moves, the end's lower bound becomes start + minDurationMs. For example,
     * start 3000 with minimum 1000 lets the end step down only to 4000.
     */
    public final TimelineButton.OnTimelineChangedListener startListener = new TimelineButton.OnTimelineChangedListener() {
        @Override
        public void onTimelineChanged(TimelineButton button) {
            final long startPosition = button.getPositionMs();
            endButton.setMinDurationMs(minDurationMs + startPosition);
            rangeText.setText(TimelineUtils.formatTime(endButton.getPositionMs() - startPosition));

            if (onRangeChangedListener != null) {
                onRangeChangedListener.onRangeChanged(button, 0);
            }
        }
    };

    public final TimelineButton.OnTimelineChangedListener endListener = new TimelineButton.OnTimelineChangedListener() {
        @Override
        public void onTimelineChanged(TimelineButton button) {
            final long endPosition = button.getPositionMs();
            // When the end moves, the start's upper bound becomes end − minDurationMs. An end of
            // 5000 with a 1000 minimum caps the start at 4000, and a result below 0 is ignored by
            // the button.
            startButton.setMaxDurationMs(endPosition - minDurationMs);
            rangeText.setText(TimelineUtils.formatTime(endPosition - startButton.getPositionMs()));

            if (onRangeChangedListener != null) {
                onRangeChangedListener.onRangeChanged(button, 1);
            }
        }
    };

    public TimelineButtonSeekBar(Context context) {
        this(context, null);
    }

    public TimelineButtonSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineButtonSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public TimelineButtonSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // A custom layout may replace the default. It must still hold mtl_start_button and
        // mtl_end_button as TimelineButton and mtl_range_text as a TextView, or the casts and
        // later calls fail.
        int layoutId = R.layout.mtl_timline_button_seekbar;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimelineButtonSeekBar);
            try {
                layoutId = ta.getResourceId(R.styleable.TimelineButtonSeekBar_mtl_button_seek_custom_layout, layoutId);
                selectedColor = ta.getColor(R.styleable.TimelineButtonSeekBar_mtl_button_seek_selected_color, selectedColor);
                unSelectedColor = ta.getColor(R.styleable.TimelineButtonSeekBar_mtl_button_seek_unselected_color, unSelectedColor);
                roundCorner = ta.getDimension(R.styleable.TimelineButtonSeekBar_mtl_button_seek_round_corner, roundCorner);
            } finally {
                try {
                    ta.recycle();
                } catch (Throwable ignored) {
                }
            }
        }

        View.inflate(context, layoutId, this);
        startButton = (TimelineButton) findViewById(R.id.mtl_start_button);
        rangeText = (TextView) findViewById(R.id.mtl_range_text);
        endButton = (TimelineButton) findViewById(R.id.mtl_end_button);
        startButton.setOnTimelineChanged(startListener);
        endButton.setOnTimelineChanged(endListener);

        // roundCorner defaults to −1, which the buttons ignore. Without the attribute, each button
        // keeps its own radius or derives one when its size changes.
        setColor(unSelectedColor, selectedColor);
        setRoundCorner(roundCorner);
    }

    public long getEndPositionDurationMs() {
        return endButton.getPositionMs();
    }

    public long getMaxDurationMs() {
        return getTotalDurationMs();
    }

    public long getRangeDurationMs() {
        return endButton.getPositionMs() - startButton.getPositionMs();
    }

    public long getStartPositionMs() {
        return startButton.getPositionMs();
    }

    public long getTotalDurationMs() {
        return totalDurationMs;
    }

    public void setColor(int unSelectedColor, int selectedColor) {
        setUnSelectedColor(unSelectedColor);
        setSelectedColor(selectedColor);
    }

    /**
     * Resolves colour resource ids, through ContextCompat from API 23 on and through
     * Resources.getColor before that, then applies them like setColor.
     */
    public void setColorR(int unSelectedColorId, int selectedColorId) {
        Context context = getContext();
        int ucolor;
        int scolor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ucolor = ContextCompat.getColor(context, unSelectedColorId);
            scolor = ContextCompat.getColor(context, selectedColorId);
        } else {
            ucolor = context.getResources().getColor(unSelectedColorId);
            scolor = context.getResources().getColor(selectedColorId);
        }
        setColor(ucolor, scolor);
    }

    /**
     * Sets the end, recomputes the start's upper bound and refreshes the span, without calling
     * onRangeChangedListener.
     */
    public void setEndPositionMs(long position) {
        endButton.setPositionMs(position);
        startButton.setMaxDurationMs(position - minDurationMs);
        rangeText.setText(TimelineUtils.formatTime(endButton.getPositionMs() - startButton.getPositionMs()));
    }

    public void setMaxDurationMs(long durationMs) {
        // Needs a total above both 0 and minDurationMs; other values change nothing. For example,
        // 10000 with minimum 1000 resets the range to 0..10000, caps the start at 9000 and lets
        // the end go from 1000 to 10000.
        if (durationMs > 0 && durationMs - minDurationMs > 0) {
            totalDurationMs = durationMs;
            startButton.setPositionMs(0);
            startButton.setMinDurationMs(0);
            startButton.setMaxDurationMs(durationMs - minDurationMs);
            endButton.setPositionMs(durationMs);
            endButton.setMinDurationMs(minDurationMs);
            endButton.setMaxDurationMs(durationMs);
            rangeText.setText(TimelineUtils.formatTime(durationMs));
        }
    }

    public void setMinDurationMs(long durationMs) {
        // The new minimum reaches the buttons only when the total is larger than it. The end's
        // lower bound uses the current start, and positions already set are not moved even if they
        // are now closer than the minimum.
        if (durationMs > 0) {
            minDurationMs = durationMs;
            if (totalDurationMs - durationMs > 0) {
                startButton.setMaxDurationMs(totalDurationMs - durationMs);
                endButton.setMinDurationMs(startButton.getPositionMs() + durationMs);
            }
        }
    }

    public void setOnTimelineChanged(OnRangeChangedListener listener) {
        onRangeChangedListener = listener;
    }

    public void setRoundCorner(float roundCorner) {
        startButton.setRoundCorner(roundCorner);
        endButton.setRoundCorner(roundCorner);
    }

    public void setSelectedColor(int selectedColor) {
        startButton.setSelectedColor(selectedColor);
        endButton.setSelectedColor(selectedColor);
    }

    public void setStartPositionMs(long position) {
        // Mirrors the start listener, without notifying onRangeChangedListener.
        startButton.setPositionMs(position);
        endButton.setMinDurationMs(minDurationMs + position);
        rangeText.setText(TimelineUtils.formatTime(endButton.getPositionMs() - position));
    }

    public void setTimeMs(long startMs, long endMs) {
        // Sets both ends and derives both bounds from the new values. For example, 2000..8000 with
        // minimum 1000 gives end minimum 3000, start maximum 7000 and span 6000. Positions are not
        // clamped and no listener is called.
        startButton.setPositionMs(startMs);
        endButton.setMinDurationMs(minDurationMs + startMs);
        endButton.setPositionMs(endMs);
        startButton.setMaxDurationMs(endMs - minDurationMs);
        rangeText.setText(TimelineUtils.formatTime(endMs - startMs));
    }

    public void setUnSelectedColor(int unSelectedColor) {
        startButton.setUnSelectedColor(unSelectedColor);
        endButton.setUnSelectedColor(unSelectedColor);
        // The span text takes the unselected colour as well.
        rangeText.setTextColor(unSelectedColor);
    }

    /**
     * which is 0 when the start button changed and 1 when the end button changed.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(TimelineButton button, int which);
    }


}
