// Stand-in for mobile-ffmpeg (not served here): told of an asynchronous execution's return code (0 success, 255 cancelled).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
