// Stand-in for Firebase Remote Config internals (not served here): the fetch handler, holding its metadata store h.
package com.google.firebase.remoteconfig.internal;

public class a {
    public static final int[] k = new int[0];

    public final b h;

    public a(b metadata) {
        this.h = metadata;
    }
}
