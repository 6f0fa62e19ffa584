/*
 * Holds the views of the time panel: a seek bar, close and save buttons, and a title. The
 * constructor only stores each argument, and getRoot returns the outer layout.
 */
package unnamed;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import com.warkiz.widget.IndicatorSeekBar;

/** Views of navigation_time_view. */
public final class NavigationTimeBinding {
    public final ShapeBarLayout root;
    public final IndicatorSeekBar seekBar;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView saveButton;
    /**
     * A second ShapeBarLayout, separate from root.
     */
    public final ShapeBarLayout rootLayout;
    public final TextView title;

    public NavigationTimeBinding(ShapeBarLayout root, IndicatorSeekBar seekBar, AppCompatImageView closeButton, AppCompatImageView saveButton, ShapeBarLayout rootLayout, TextView title) {
        this.root = root;
        this.seekBar = seekBar;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    /**
     * Returns the same layout passed as root.
     */
    public final ShapeBarLayout getRoot() {
        return root;
    }
}
