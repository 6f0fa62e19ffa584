/*
 * Holds a fixed integer code and message that describe a Pangle load failure. The ad format
 * classes read the shared constants and pass getCode and getMessage into their load listeners'
 * onError path.
 */
package com.android.ads.bridge.pangle;

public class PangleError {
    /**
     * Used when the SDK reports a successful load but hands back a null ad, so callers still
     * receive a failure.
     */
    public static final PangleError NULL_OBJECT = new PangleError(0,                           "Ad was loaded but object returns null");
    public static final PangleError INTERNAL_ERROR = new PangleError(900,                      "Internal error");
    public static final PangleError RES_NOT_FOUND = new PangleError(4000,                      "resources not found, if you use aab please call PAGConfig.setPackageName");
    public static final PangleError TIME_OUT = new PangleError(10002,                          "load time out");
    public static final PangleError INIT_ERROR = new PangleError(10000,                        "Please exec TTAdSdk.init before load ad");
    public static final PangleError NO_FILL = new PangleError(20001,                           "No fill");
    public static final PangleError INVALID_SLOT_ID = new PangleError(40006,                   "Invalid Slot ID");

    private final int code;
    private final String message;

    public PangleError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
