package unnamed;

import android.content.DialogInterface;

/**
 * Show listener of the menu's Back promo dialog; nothing is done when it appears.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
    }
}
