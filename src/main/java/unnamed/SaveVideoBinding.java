/*
 * Keeps fixed references to the export screen's views so code reaches them by field instead of
 * looking them up; it has no behaviour of its own.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvomex.editor.slideshow.utils.leafloading.LeafLoadingView;

/**
 * Views of the export screen (activity_save_video): the step ("1/2", "2/2") goes to stepText
 * (tv_processes), the percent to percentText (tvPercent) and progressBar (leafLoading).
 */
public final class SaveVideoBinding {
    public final LinearLayout root;
    public final ImageView fanPic;
    /**
     * The binding of the included ad layout, not a single view; its own views are reached through
     * it.
     */
    public final AdLayoutBinding includedAdLayout;
    public final FrameLayout leafContent;
    /**
     * A LeafLoadingView, called progressBar here though the layout id is leafLoading; it shows the
     * same percent as percentText.
     */
    public final LeafLoadingView progressBar;
    public final Toolbar toolbar;
    public final TextView percentText;
    public final TextView stepText;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public SaveVideoBinding(LinearLayout root, ImageView fanPic, AdLayoutBinding includedAdLayout, FrameLayout leafContent,
                            LeafLoadingView progressBar, Toolbar toolbar, TextView percentText, TextView stepText) {
        this.root = root;
        this.fanPic = fanPic;
        this.includedAdLayout = includedAdLayout;
        this.leafContent = leafContent;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.percentText = percentText;
        this.stepText = stepText;
    }
}
