/*
 * Closes the dialog, then starts an ACTION_VIEW intent for the activity's adUrl.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalvomex.editor.slideshow.activity.MenuActivity;

/**
 * Ok of the menu's Back promo dialog: opens the promo link (adUrl).
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MenuActivity activity;

    public DialogConfirmListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // Any failure, such as no app able to open the link, is swallowed. The dialog is
            // already closed, so the user stays on the menu.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adUrl)));
        } catch (Throwable ignored) {
        }
    }
}
