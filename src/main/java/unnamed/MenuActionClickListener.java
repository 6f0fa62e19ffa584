package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

/**
 * Click on a menu item's action view: forwards the item to the activity's onOptionsItemSelected,
 * as a plain menu item would. kind tells apart the toolbar menu (1) and the options menu (0).
 */
public final class MenuActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MenuItem item;
    public final int kind;

    public MenuActionClickListener(Activity activity, MenuItem item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(item);
    }
}
