/*
 * Handles a click in the storage permission dialog by dismissing the dialog first and then acting
 * on the clicked view. Any view other than btn_ok reports no storage access to the activity.
 * btn_ok either asks again for the two storage permissions with request code 1003, or opens the
 * app's details page in system settings, as canRequestAgain decides.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.PermissionActivity;

/**
 * Buttons of the storage permission dialog: Ok asks again (request 1003) or, when the user can no
 * longer be asked, opens the app's system settings; close reports no access.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final AlertDialog dialog;
    /**
     * When false, Ok goes to the settings page instead of the system permission dialog.
     */
    public final boolean canRequestAgain;

    public PermissionDialogClickListener(PermissionActivity activity, AlertDialog dialog, boolean canRequestAgain) {
        this.activity = activity;
        this.dialog = dialog;
        this.canRequestAgain = canRequestAgain;
    }

    @Override
    public void onClick(View view) {
        // A failed dismissal is swallowed so the click still gets its outcome.
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
        if (view.getId() != R.id.btn_ok) {
            activity.onStorageAccessChecked(false);
        } else if (canRequestAgain) {
            PermissionStatusChecker.requestPermissions(1003, activity, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        } else {
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            } catch (Throwable ignored) {
            }
        }
    }
}
