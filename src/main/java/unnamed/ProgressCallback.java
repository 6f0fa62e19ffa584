package unnamed;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * Progress and end of one FFmpegRunner command. onProgress is called on ffmpeg's thread; the end
 * comes on the main thread: onFinished on success, onCancelled when cancelled or failed.
 */
public abstract class ProgressCallback implements ExecuteCallback, StatisticsCallback {
    public final int kind;

    public ProgressCallback(int kind) {
        this.kind = kind;
    }

    /** timeMs: position reached in the output; size: output bytes so far. */
    public abstract void onProgress(int timeMs, long size);

    public abstract void onCancelled();

    public abstract void onFinished(long executionId);

    @Override
    public final void apply(Statistics statistics) {
        onProgress(statistics.getTime(), statistics.getSize());
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            onFinished(executionId);
        } else {
            // Config.RETURN_CODE_CANCEL (cancelled) or an ffmpeg error
            onCancelled();
        }
    }
}
