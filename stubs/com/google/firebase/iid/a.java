// Stand-in for Firebase Instance ID internals (not served here): the token store over SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    public final SharedPreferences a;

    public a(Context context) {
        this.a = context.getSharedPreferences("stand_in_iid_store", Context.MODE_PRIVATE);
    }

    /** The store key of one token. */
    public static String b(String subtype, String authorizedEntity, String scope) {
        return subtype + "|" + authorizedEntity + "|" + scope;
    }

    /** A stored token. */
    public static class a_2 {
        public final String a;

        public a_2(String token) {
            this.a = token;
        }

        /** Reads a stored value; null when nothing is stored. */
        public static a_2 b(String stored) {
            return stored == null ? null : new a_2(stored);
        }
    }
}
