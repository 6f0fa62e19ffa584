// Stand-in for an internal of Play's app-update library (its obfuscated zzm is a logger, not this form): the callback ReceiverRegistration holds.
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Receives the broadcasts that a ReceiverRegistration's receiver gets. */
public interface RegistrationCallback {
    void onReceive(Context context, Intent intent);
}
