/*
 * Starts the Pangle SDK with the configured app ID. A volatile flag marks an initialization in
 * progress. It is set before PAGSdk.init and cleared by the success or fail callback, by any
 * Throwable, or by resetInitializeSDK.
 */
package com.android.ads.bridge.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import unnamed.AdConfig;
import unnamed.AdSettings;
import unnamed.ImageLoader;
import unnamed.AdConfigLoader;
import unnamed.StringBuilderFactory;

public class PangleSdk {
    private static volatile boolean mPangleInitializing = false;
    
    public static void initPangleSdk(Context context) {
        try {
            // Does nothing, silently, while an init is in progress, when context is null, when the
            // SDK already reports success, or when the app ID fails validation.
            if (!mPangleInitializing && context != null && !PAGSdk.isInitSuccess() && AdConfigLoader.isValidAdUnitId(AdConfig.APP_ID)) {
                mPangleInitializing = true;
                PAGConfig pagConfig = new PAGConfig.Builder()
                    .appId(AdConfig.APP_ID)
                    .appIcon(0)
                    .setChildDirected(0)
                    .debugLog(false)
                    .supportMultiProcess(false)
                    .build();

                // Both callbacks clear the flag, so after a failure the next call can try again.
                // After a success, isInitSuccess stops later calls from initializing again.
                PAGSdk.init(context, pagConfig, new PAGSdk.PAGInitCallback() {
                    @Override public void success() {
                        mPangleInitializing = false;
                        if (AdSettings.debugLog) {
                            ImageLoader.logDebug(StringBuilderFactory.newBuilder("PangleSDKVersion: ").append(PAGSdk.getSDKVersion()).toString());
                        }
                    }
                    @Override public void fail(int code, String message) {
                        mPangleInitializing = false;
                        if (AdSettings.debugLog) {
                            ImageLoader.logError("Init Pangle failed: code: " + code + ", message: " + message);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            mPangleInitializing = false;
            if (AdSettings.debugLog) {
                ImageLoader.logError(StringBuilderFactory.newBuilder("Init Pangle failed: ").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * Clears the in-progress flag without touching the SDK, so the next initPangleSdk call can
     * start even if no callback arrived.
     */
    public static void resetInitializeSDK() {
        mPangleInitializing = false;
    }
}
