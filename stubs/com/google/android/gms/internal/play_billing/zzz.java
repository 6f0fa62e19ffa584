// Stand-in for Play Billing internals (not served here): the first-or-default helper the caller names.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {
    private zzz() {
    }

    /** The first element, or the fallback when there is none. */
    public static <T> T zza(Iterable<? extends T> items, T fallback) {
        Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : fallback;
    }
}
