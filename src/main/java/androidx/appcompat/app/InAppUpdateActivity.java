package androidx.appcompat.app;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UpdateListener;
import unnamed.UpdateDialogClickListener;
import unnamed.UpdateDialogDismissListener;
import unnamed.RString;
import unnamed.UpdateManager;

public class InAppUpdateActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Atomic flag plus synchronized ensure the update dialog appears at most once per activity
     * instance, even if called repeatedly.
     */
    public final AtomicBoolean dialogShown = new AtomicBoolean();
    public UpdateManager updateManager;
    public UpdateListener updateListener;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered so the update manager does not keep this destroyed activity
        // alive. Both fields are cleared afterwards.
        UpdateManager updateManager = this.updateManager;
        if (updateManager != null) {
            UpdateListener updateListener = this.updateListener;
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
            // The dialog cannot be cancelled. The user must pick "later" (no action) or "apply";
            // dismissal is also observed.
            new WeakAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(RString.ap_label_app_update_title)
                    .setMessage(RString.ap_label_app_update_msg)
                    .setNegativeButton(RString.ap_label_app_update_later, null)
                    .setPositiveButton(
                            RString.ap_label_app_update_apply,
                            new UpdateDialogClickListener(this, 0)
                    )
                    .setOnDismissListener(new UpdateDialogDismissListener(this, 0))
                    .show();
        }
    }
}
