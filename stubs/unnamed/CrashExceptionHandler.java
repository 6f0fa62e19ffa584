// Stand-in for the Firebase Crashlytics uncaught-exception handler (not served here): the flag DeferredLogTask reads.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashExceptionHandler {
    public final AtomicBoolean handlingCrash = new AtomicBoolean();
}
