// Stand-in for mobile-ffmpeg (not served here): receives each line ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
