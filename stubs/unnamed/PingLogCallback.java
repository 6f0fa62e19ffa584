// Stand-in for mobile-ffmpeg (not served here), under the renamed name the code uses: the log/execute callback that hands ffmpeg's lines and return code on to the app's callback object (when that object implements LogCallback / ExecuteCallback).
package unnamed;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

public final class PingLogCallback implements LogCallback, ExecuteCallback {
    public final Object target;

    public PingLogCallback(Object target) {
        this.target = target;
    }

    @Override
    public void apply(LogMessage message) {
        if (target instanceof LogCallback) ((LogCallback) target).apply(message);
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (target instanceof ExecuteCallback) ((ExecuteCallback) target).apply(executionId, returnCode);
    }
}
