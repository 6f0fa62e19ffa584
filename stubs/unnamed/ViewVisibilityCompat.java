// Stand-in for a transition-visibility helper (androidx.transition-style, not public there): the call ViewUtilsImpl makes, through View's public API 29 method.
package unnamed;

import android.view.View;

public final class ViewVisibilityCompat {
    private ViewVisibilityCompat() {}

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
