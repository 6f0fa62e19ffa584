package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.jalvomex.editor.slideshow.navigation.NavigationTransitionView;

/** Keeps the transition panel's selected tab in step with its pager. */
public final class TransitionPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final NavigationTransitionView view;

    public TransitionPageListener(NavigationTransitionView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        view.selectedTab = position;
    }
}
