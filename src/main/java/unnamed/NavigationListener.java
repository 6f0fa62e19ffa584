package unnamed;

import android.view.View;

/** What a navigation panel tells its host when it is closed (onCancel) or applied (onApply). */
public interface NavigationListener<T> {
    void onCancel(T sender, View view);

    void onApply(T sender, View view);
}
