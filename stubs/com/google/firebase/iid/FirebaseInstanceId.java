// Stand-in for Firebase Instance ID (not served here): a local id and a local token store; nothing talks to a server.
package com.google.firebase.iid;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseInstanceId {
    /** The shared token store, set by the first instance. */
    public static a j;

    /** Runs tasks on the calling thread. */
    public final Executor a_4 = Runnable::run;
    /** Token listeners. */
    @SuppressWarnings("rawtypes")
    public final ArrayList h = new ArrayList();

    /** Token requests in flight, one per (entity, scope). */
    public final unnamed.RequestDeduplicator e = new unnamed.RequestDeduplicator(Runnable::run);
    /** The token request channel. */
    public final unnamed.InstanceIdRpc d = new unnamed.InstanceIdRpc();
    private final String id = UUID.randomUUID().toString();

    public FirebaseInstanceId(Context context) {
        synchronized (FirebaseInstanceId.class) {
            if (j == null) {
                j = new a(context);
            }
        }
    }

    /** This instance's id. */
    public String f() {
        return id;
    }

    /** The token subtype. */
    public String g() {
        return "*";
    }

    /** Whether a token must be requested: true when none is stored. */
    public boolean k(a.a_2 token) {
        return token == null;
    }
}
