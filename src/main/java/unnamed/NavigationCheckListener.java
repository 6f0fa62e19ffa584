package unnamed;

import android.widget.CompoundButton;

import com.jalvomex.editor.slideshow.navigation.NavigationTransitionView;

public final class NavigationCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final NavigationTransitionView view;

    public NavigationCheckListener(NavigationTransitionView view)
    {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean on)
    {
        // Ignored until the view has an adapter. After that, the selection mode follows the
        // checked state, then notifyDataSetChanged() is called.
        if (this.view.photoAdapter != null)
        {
            this.view.applyToAll = on;
            this.view.photoAdapter.notifyDataSetChanged();
        }
    }
}
