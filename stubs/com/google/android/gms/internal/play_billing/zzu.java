// Stand-in for Play Billing internals (not served here): the immutable list helper the caller names.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    /** An empty immutable list. */
    public static <E> List<E> zzh() {
        return Collections.emptyList();
    }
}
