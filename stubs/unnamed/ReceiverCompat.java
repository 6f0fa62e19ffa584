// Stand-in for an internal of Play's app-update library (inlined there, no public form): its API 33+ receiver registration.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    /** Registers with an explicit export flag, as API 33+ requires; the library passes RECEIVER_EXPORTED. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
