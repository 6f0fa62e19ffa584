/*
 * Builds a panel for choosing a time value with an IndicatorSeekBar, plus close and save buttons.
 * While the user drags, the seek listener copies the bar's progress into timeValue, and the host
 * reads it back with getTimeValue. setTimeValueSelected moves the bar to a value chosen earlier.
 * Close and save clicks are forwarded by view id to the listener set with
 * setOnNavigationTimeListener, and do nothing without one.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

import unnamed.NavigationTimeBinding;
import unnamed.SeekChangeListener;
import unnamed.NavigationListener;
import unnamed.ViewFinder;

public class NavigationTimeView extends FrameLayout implements View.OnClickListener {
    public NavigationTimeBinding binding;
    /**
     * Starts at 3 and changes only in onSeeking, so it holds the last progress the bar reported.
     */
    public int timeValue = 3;

    public NavigationListener<Object> listener;

    /**
     * Each constructor calls super directly and then runs initViews once.
     */
    public NavigationTimeView(Context context) {
        super(context);
        initViews(context);
    }

    public NavigationTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NavigationTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.navigation_time_view, this, false);
        addView(rootView);

        // id of the view reported when a required view is missing
        int missingId = R.id.bb_seekbar;
        // Views are checked in the order bb_seekbar, iv_close, iv_save, tv; missingId names the
        // first one absent.
        IndicatorSeekBar seekBar = (IndicatorSeekBar) ViewFinder.find(R.id.bb_seekbar, rootView);
        if (seekBar != null) {
            missingId = R.id.iv_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(R.id.iv_close, rootView);
            if (closeButton != null) {
                missingId = R.id.iv_save;
                AppCompatImageView saveButton = (AppCompatImageView) ViewFinder.find(R.id.iv_save, rootView);
                if (saveButton != null) {
                    // Unchecked cast: the layout root must be a ShapeBarLayout.
                    ShapeBarLayout rootLayout = (ShapeBarLayout) rootView;
                    missingId = R.id.tv;
                    TextView titleText = (TextView) ViewFinder.find(R.id.tv, rootView);
                    if (titleText != null) {
                        this.binding = new NavigationTimeBinding(rootLayout, seekBar, closeButton, saveButton, rootLayout, titleText);

                        // Attached only after every view is found, so timeValue can change only on
                        // a fully built panel.
                        seekBar.setOnSeekChangeListener(seekListener);

                        binding.closeButton.setOnClickListener(this);
                        binding.saveButton.setOnClickListener(this);
                        // The root is made clickable so taps on empty panel space stop there; its
                        // id matches neither branch of onClick.
                        binding.rootLayout.setOnClickListener(this);
                        return;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final SeekChangeListener seekListener = new SeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            timeValue = seekParams.progress;
        }
    };

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValueSelected(int timeSelected) {
        NavigationTimeBinding current = binding;
        // Values of 0 or below are ignored, as is any call made before the binding exists; for
        // example, 5 moves the bar to 5.
        if (current != null && timeSelected > 0) {
            current.seekBar.setProgress(timeSelected);
        }
    }

    public void setOnNavigationTimeListener(NavigationListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Without a listener, both buttons do nothing; other ids, such as the root's, are ignored.
        if (listener == null) return;

        int id = v.getId();
        if (id == R.id.iv_close) {
            listener.onCancel(this, v);
        } else if (id == R.id.iv_save) {
            listener.onApply(this, v);
        }
    }
}
