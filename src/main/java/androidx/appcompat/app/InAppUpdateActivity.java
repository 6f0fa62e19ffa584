/*
 * Keeps an update manager and its install-state listener, unregisters that listener when the
 * activity is destroyed, and shows a non-cancelable update prompt at most once per activity
 * instance. The apply button and the dismissal are handled by separate listener objects that are
 * given this activity.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.UpdateDialogClickListener;
import unnamed.UpdateDialogDismissListener;

public class InAppUpdateActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set to true by the first showUpdateDialog call, and nothing in this class resets it, so
     * later calls show nothing even after the dialog is dismissed.
     */
    public final AtomicBoolean dialogShown = new AtomicBoolean();
    public AppUpdateManager updateManager;
    public InstallStateUpdatedListener updateListener;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are read into locals first and cleared afterwards even when unregistering
        // throws, so no listener reference is kept past destruction.
        AppUpdateManager updateManager = this.updateManager;
        if (updateManager != null) {
            InstallStateUpdatedListener updateListener = this.updateListener;
            if (updateListener != null) {
                try {
                    updateManager.unregisterListener(updateListener);
                } catch (Throwable ignored) {}
            }
        }
        this.updateManager = null;
        this.updateListener = null;
    }
	
    /**
     * Shows the app update dialog, at most once.
     */
    public final synchronized void showUpdateDialog() {
        if (!dialogShown.getAndSet(true)) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.ap_label_app_update_title)
                    .setMessage(R.string.ap_label_app_update_msg)
                    .setNegativeButton(R.string.ap_label_app_update_later, null)
                    .setPositiveButton(
                            R.string.ap_label_app_update_apply,
                            new UpdateDialogClickListener(this, 0)
                    )
                    .setOnDismissListener(new UpdateDialogDismissListener(this, 0))
                    .show();
        }
    }
}
