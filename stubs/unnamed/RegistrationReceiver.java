// Stand-in for an internal of Play's app-update library (its obfuscated zzk is package-private): the receiver ReceiverRegistration registers.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each broadcast it receives to its registration's callback, when there is one. */
public final class RegistrationReceiver extends BroadcastReceiver {
    private final ReceiverRegistration registration;

    public RegistrationReceiver(ReceiverRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RegistrationCallback callback = registration.callback;
        if (callback != null) {
            callback.onReceive(context, intent);
        }
    }
}
