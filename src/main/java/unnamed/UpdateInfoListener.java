package unnamed;

import androidx.appcompat.app.InAppUpdateActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Result of the in-app update check: a downloaded update asks to restart, an available one starts
 * the flexible update flow.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateActivity activity;
    public final int kind;

    public UpdateInfoListener(InAppUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        try {
            // 11 = InstallStatus.DOWNLOADED, 2 = UpdateAvailability.UPDATE_AVAILABLE, 0 = AppUpdateType.FLEXIBLE.
            if (info.installStatus() == 11) {
                activity.showUpdateDialog();
            } else if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(0) && activity.updateManager != null) {
                activity.updateManager.startUpdateFlowForResult(info, 0, activity, 1010);
            }
        } catch (Throwable ignored) {
        }
    }
}
