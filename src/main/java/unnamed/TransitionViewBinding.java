/*
 * Holds the views of the transition panel as final fields, each set once by the constructor, and
 * getRoot returns rootLayout as the binding's root view.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** Views of navigation_transition_view. */
public final class TransitionViewBinding {
    /**
     * No field is checked for null; each holds exactly the view the constructor was handed.
     */
    public final CheckBox cbApplyAll;
    public final ConstraintLayout optionsLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView doneButton;
    public final AppCompatImageView saveButton;
    public final ShapeBarLayout rootLayout;
    public final RecyclerView photoList;
    public final TabLayout tabLayout;
    public final TextView tvHint;
    public final ViewPager viewPager;

    /**
     * Views are matched to fields by position only, and four parameters share the type
     * AppCompatImageView, so swapping two of those arguments still compiles but wires the wrong
     * button.
     */
    public TransitionViewBinding(CheckBox cbApplyAll, ConstraintLayout optionsLayout, AppCompatImageView backButton, AppCompatImageView closeButton, AppCompatImageView doneButton, AppCompatImageView saveButton, ShapeBarLayout rootLayout, RecyclerView photoList, TabLayout tabLayout, TextView tvHint, ViewPager viewPager) {
        this.cbApplyAll = cbApplyAll;
        this.optionsLayout = optionsLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.photoList = photoList;
        this.tabLayout = tabLayout;
        this.tvHint = tvHint;
        this.viewPager = viewPager;
    }

    /**
     * getRoot returns the stored rootLayout directly; no lookup happens after construction.
     */
    public final ShapeBarLayout getRoot() {
        return rootLayout;
    }
}
