// Stand-in for Firebase Remote Config internals (not served here): the fetch metadata store (prefs a, lock b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b {
    public final SharedPreferences a;
    public final Object b = new Object();

    public b(SharedPreferences prefs) {
        this.a = prefs;
    }
}
