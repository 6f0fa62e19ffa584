/*
 * Ties one broadcast receiver's registration to whether the receivers set is empty. Callers change
 * the set, then call updateRegistration to register or unregister to match. A repeated call with
 * no change does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public abstract class ReceiverRegistration {
    public final HashSet receivers = new HashSet();
    public RegistrationReceiver receiver = null;
    public final RegistrationCallback callback;
    public final IntentFilter filter;
    public final Context context;

    public ReceiverRegistration(RegistrationCallback callback, IntentFilter filter, Context context) {
        this.callback = callback;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final void updateRegistration() {
        if (!this.receivers.isEmpty() && this.receiver == null) {
            this.receiver = new RegistrationReceiver(this);
            // From API level 33, registration goes through ReceiverCompat instead of calling
            // Context.registerReceiver directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiver(this.context, this.receiver, this.filter);
            } else {
                this.context.registerReceiver(this.receiver, this.filter);
            }
        }
        if (this.receivers.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
}
