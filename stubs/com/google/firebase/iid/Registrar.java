// Stand-in for Firebase Instance ID (not served here): its component factories; the stand-in has no component container, so they build nothing.
package com.google.firebase.iid;

public class Registrar {
    public static Object _lambda$getComponents$0$Registrar(Object container) {
        return null;
    }

    public static Object _lambda$getComponents$1$Registrar(Object container) {
        return null;
    }
}
