/*
 * Holds the views of the theme picker screen, passed in already looked up: close and save buttons,
 * a progress bar, tabs over a pager, an empty-state text and an overlay container. The constructor
 * only stores the references, and getRoot gives the outermost layout.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** Views of navigation_theme_view. */
public final class ThemeViewBinding {
    public final ShapeBarLayout root;
    public final FrameLayout overlayContainer;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView saveButton;
    /**
     * A separate reference from root; the constructor does not check whether both name the same
     * layout.
     */
    public final ShapeBarLayout rootLayout;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final TextView emptyView;
    public final ViewPager viewPager;

    public ThemeViewBinding(ShapeBarLayout root, FrameLayout overlayContainer, AppCompatImageView closeButton, AppCompatImageView saveButton, ShapeBarLayout rootLayout, ProgressBar progressBar, TabLayout tabLayout, TextView emptyView, ViewPager viewPager) {
        this.root = root;
        this.overlayContainer = overlayContainer;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.emptyView = emptyView;
        this.viewPager = viewPager;
    }

    /**
     * Returns root, not rootLayout.
     */
    public final ShapeBarLayout getRoot() {
        return root;
    }
}
