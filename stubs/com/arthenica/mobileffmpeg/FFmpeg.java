// Stand-in for mobile-ffmpeg (not served here): cancels an asynchronous execution by its id.
package com.arthenica.mobileffmpeg;

public final class FFmpeg {
    private FFmpeg() {
    }

    public static void cancel(long executionId) {
        Config.cancel(executionId);
    }
}
