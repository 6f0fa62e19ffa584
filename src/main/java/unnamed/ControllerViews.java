/*
 * An immutable holder for the player controller's views, with each reference set once by the
 * constructor.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/** Views of simple_player_controller. */
public final class ControllerViews {
    public final FrameLayout root;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final TextView endText;
    public final TextView startText;

    /**
     * Arguments are stored exactly as given. None is checked for null, so the caller must pass
     * views that were found in the same inflated layout.
     */
    public ControllerViews(FrameLayout root, ImageView pauseButton, ImageView playButton, SeekBar seekBar, TextView endText, TextView startText) {
        this.root = root;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.endText = endText;
        this.startText = startText;
    }
}
