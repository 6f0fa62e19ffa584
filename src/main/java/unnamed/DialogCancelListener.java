package unnamed;

import android.content.DialogInterface;

import com.jalvomex.editor.slideshow.activity.MenuActivity;

/**
 * Cancel of the menu's Back promo dialog: closes the dialog and leaves the app.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MenuActivity activity;

    public DialogCancelListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitApp();
    }
}
