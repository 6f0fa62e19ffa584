/*
 * Holds the trim dialog's views and an int kind as final fields, all set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.appsupport.mediatimeline.TimelineButtonSeekBar;
import com.android.appsupport.mediatimeline.TimelineVideoSeekBar;

/**
 * Views of dialog_layout_trim_audio (root ScrollView), found by AudioTrimController.
 */
public final class TrimDialogBinding {
    public final ScrollView root;
    /**
     * TrimPlaybackCallback reads the selected range from this seek bar through getStartMs and
     * getEndMs and moves its position line with setPositionMs on each tick.
     */
    public final TimelineVideoSeekBar seekBar;
    public final TextView durationText;
    public final TimelineButtonSeekBar buttonSeekBar;
    /**
     * The pause and play buttons are kept as plain Views, so only View methods such as visibility
     * and click handling apply without a cast.
     */
    public final View pauseButton;
    public final View playButton;
    public final HorizontalScrollView scrollView;
    public final TextView videoText;
    public final int kind;

    /**
     * Arguments are matched to fields by position; durationText and videoText share the type
     * TextView, so swapping them compiles.
     */
    public TrimDialogBinding(ScrollView root, TimelineVideoSeekBar seekBar, TextView durationText, TimelineButtonSeekBar buttonSeekBar,
            View pauseButton, View playButton, HorizontalScrollView scrollView, TextView videoText, int kind) {
        this.root = root;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.buttonSeekBar = buttonSeekBar;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.scrollView = scrollView;
        this.videoText = videoText;
        this.kind = kind;
    }
}
