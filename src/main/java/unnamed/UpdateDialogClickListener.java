/*
 * Completes the downloaded update when the dialog is clicked, through the activity's update
 * manager.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.InAppUpdateActivity;

/**
 * "Apply" of the update dialog: completes the downloaded update.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final InAppUpdateActivity activity;
    public final int kind;

    public UpdateDialogClickListener(InAppUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure thrown by completeUpdate is swallowed, and a missing manager makes the click
        // do nothing.
        try {
            if (activity.updateManager != null) {
                activity.updateManager.completeUpdate();
            }
        } catch (Throwable ignored) {
        }
    }
}
