// Stand-in for the Pangle SDK (not served here): init completes through its callback on the main looper.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    private static volatile boolean initSuccess;
    private static volatile Context appContext;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        postToMain(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    /** The context given to init, for the ad stand-ins that build empty views. */
    public static Context getContext() {
        return appContext;
    }

    /** Runs the task on the main looper, as the SDK's load and init callbacks do. */
    public static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
