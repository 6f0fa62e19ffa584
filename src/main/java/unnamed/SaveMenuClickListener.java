package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

/**
 * The click on a menu item's action view, passed on as a selection of that item.
 */
public final class SaveMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MenuItem menuItem;
    public final int kind;

    public SaveMenuClickListener(Activity activity, MenuItem menuItem, int kind) {
        this.activity = activity;
        this.menuItem = menuItem;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
