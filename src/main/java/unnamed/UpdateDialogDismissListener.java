package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.InAppUpdateActivity;

/**
 * Dismissal of the update dialog. The dialog stays shown at most once per activity, so nothing
 * is reset here.
 */
public final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final InAppUpdateActivity activity;
    public final int kind;

    public UpdateDialogDismissListener(InAppUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
