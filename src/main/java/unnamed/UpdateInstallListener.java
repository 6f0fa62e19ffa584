package unnamed;

import androidx.appcompat.app.InAppUpdateActivity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Follows the flexible update download and asks to restart once it is downloaded.
 */
public final class UpdateInstallListener implements InstallStateUpdatedListener {
    public final InAppUpdateActivity activity;

    public UpdateInstallListener(InAppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // 11 = InstallStatus.DOWNLOADED
        if (state.installStatus() == 11) {
            activity.showUpdateDialog();
        }
    }
}
